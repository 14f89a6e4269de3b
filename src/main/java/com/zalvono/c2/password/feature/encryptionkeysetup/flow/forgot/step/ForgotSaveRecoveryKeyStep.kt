/*
 * Shows the save-recovery-key stage: the recovery key comes from the view model's route step, and
 * the live finish state and finish callback come from the same view model.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.forgot.step

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.password.feature.encryptionkeysetup.stage.SaveMigratedRecoveryKeyStage
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun ForgotSaveRecoveryKeyStep() {
    val model = koinViewModel<ForgotSaveRecoveryKeyViewModel>()
    val state = model.step
    // Collected with lifecycle awareness, so finish progress reaches the stage only while the
    // screen is started.
    val finishState by model.finishState.collectAsStateWithLifecycle()
    SaveMigratedRecoveryKeyStage(state.recoveryKey, finishState, model::finish)
}
