/*
 * Typed, serializable navigation destinations for the encryption key migration flow: Migrate and
 * Forgot.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup

import kotlinx.serialization.Serializable

sealed interface EncryptionKeyMigrationRoute {
    @Serializable
    data object Forgot : EncryptionKeyMigrationRoute

    @Serializable
    data object Migrate : EncryptionKeyMigrationRoute
}
