/*
 * Models the setup flow's steps as a closed set of serializable values; the later steps carry the
 * activation code or the encryption and recovery keys as fields.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2usersetup

import kotlinx.serialization.Serializable

sealed interface C2UserSetupStep {
    @Serializable
    data object EnterActivationCode : C2UserSetupStep

    @Serializable
    data class CreateEncryptionKey(val activationCode: String) : C2UserSetupStep

    /**
     * Both keys are held as plain strings, so they are part of this step's serialized form.
     */
    @Serializable
    data class SaveRecoveryKey(val encryptionKey: String, val recoveryKey: String) : C2UserSetupStep
}
