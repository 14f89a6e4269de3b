/*
 * Models the reset flow as serializable steps, each carrying the values gathered before it: first
 * the reset code, then both keys.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2userreset

import kotlinx.serialization.Serializable

/**
 * Sealed, so a when over these steps covers all three cases without an else branch.
 */
sealed interface C2UserResetStep {
    @Serializable
    data object EnterResetCode : C2UserResetStep

    @Serializable
    data class CreateEncryptionKey(
        val resetCode: String,
    ) : C2UserResetStep

    @Serializable
    data class SaveRecoveryKey(
        val encryptionKey: String,
        val recoveryKey: String,
    ) : C2UserResetStep
}
