/*
 * Shows a given recovery key through SaveMigratedRecoveryKeyStage, passing onFinish straight
 * through.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup

import androidx.compose.runtime.Composable
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.feature.encryptionkeysetup.stage.SaveMigratedRecoveryKeyStage

@Composable
fun FixedRecoveryKeyRoute(
    recoveryKey: String,
    onFinish: () -> Unit,
) {
    // finishState is always ActionState.Idle here, since this route runs no action of its own.
    SaveMigratedRecoveryKeyStage(
        recoveryKey = recoveryKey,
        finishState = ActionState.Idle,
        onFinish = onFinish,
    )
}
