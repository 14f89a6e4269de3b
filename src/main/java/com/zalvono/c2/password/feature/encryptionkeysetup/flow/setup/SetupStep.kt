/*
 * Typed routes for the setup navigation graph, marked @Serializable so navigation can encode
 * SaveRecoveryKey's two string keys as arguments.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.setup

import kotlinx.serialization.Serializable

sealed interface SetupStep {
    @Serializable
    data object CreateEncryptionKey : SetupStep

    @Serializable
    data class SaveRecoveryKey(
        val encryptionKey: String,
        val recoveryKey: String
    ) : SetupStep
}
