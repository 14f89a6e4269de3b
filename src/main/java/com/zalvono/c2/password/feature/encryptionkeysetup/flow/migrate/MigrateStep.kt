/*
 * Serializable route types for the migration graph, the second holding the encryption key and an
 * optional recovery key as route arguments.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.migrate

import kotlinx.serialization.Serializable

sealed interface MigrateStep {

    @Serializable
    data object MigrateEncryptionKey : MigrateStep

    @Serializable
    data class SaveMigratedRecoveryKey(
        val encryptionKey: String,
        val recoveryKey: String?,
    )
}
