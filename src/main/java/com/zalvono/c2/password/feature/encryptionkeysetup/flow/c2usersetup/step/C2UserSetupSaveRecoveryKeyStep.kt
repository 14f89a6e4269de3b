/*
 * Shows the recovery-key screen, taking the key from the view model's step and wiring finishState
 * and the finish action into SaveRecoveryKeyStage.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2usersetup.step

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.password.feature.encryptionkeysetup.stage.SaveRecoveryKeyStage
import org.koin.compose.viewmodel.koinViewModel

@Composable
internal fun C2UserSetupSaveRecoveryKeyStep() {
    val model = koinViewModel<C2UserSetupSaveRecoveryKeyViewModel>()
    // Collection pauses while the screen is below the started lifecycle state.
    val finishState by model.finishState.collectAsStateWithLifecycle()

    SaveRecoveryKeyStage(
        recoveryKey = model.step.recoveryKey,
        finishState = finishState,
        onFinish = { model.finish() },
    )
}
