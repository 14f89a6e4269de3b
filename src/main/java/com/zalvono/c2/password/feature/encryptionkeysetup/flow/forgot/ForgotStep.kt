package com.zalvono.c2.password.feature.encryptionkeysetup.flow.forgot

import kotlinx.serialization.Serializable

/**
 * Represents the steps in the forgot encryption key flow.
 */
sealed interface ForgotStep {
    /**
     * Represents the step to verify the user's account.
     */
    @Serializable
    data object VerifyAccount : ForgotStep

    /**
     * Represents the step to change the encryption key.
     *
     * @param recoveryKey The recovery key, if any.
     */
    @Serializable
    data class ChangeEncryptionKey(val recoveryKey: String?) : ForgotStep

    /**
     * Represents the step to save the new recovery key.
     *
     * @param recoveryKey The new recovery key.
     */
    @Serializable
    data class SaveRecoveryKey(
        val encryptionKey: String,
        val recoveryKey: String
    ) : ForgotStep
}
