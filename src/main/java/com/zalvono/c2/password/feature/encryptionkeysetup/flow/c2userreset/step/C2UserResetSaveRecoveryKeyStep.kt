/*
 * Shows the stage where the user saves their recovery key during a reset. The view model comes
 * from Koin and supplies the key, the finish action and its state.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2userreset.step

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.password.feature.encryptionkeysetup.stage.SaveRecoveryKeyStage
import org.koin.compose.viewmodel.koinViewModel

@Composable
internal fun C2UserResetSaveRecoveryKeyStep() {
    val viewModel: C2UserResetSaveRecoveryKeyViewModel = koinViewModel()
    // Lifecycle-aware collection pauses while the screen is below started, so the stage only
    // receives finish updates while visible.
    val finishState by viewModel.finishState.collectAsStateWithLifecycle()
    SaveRecoveryKeyStage(
        recoveryKey = viewModel.step.recoveryKey,
        onFinish = viewModel::finish,
        finishState = finishState
    )
}
