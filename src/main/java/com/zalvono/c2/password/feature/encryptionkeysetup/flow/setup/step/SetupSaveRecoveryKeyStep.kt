/*
 * Shows the recovery key for the user to save and lets them finish setup, reading both the key and
 * the finish progress from its view model.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.setup.step

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.password.feature.encryptionkeysetup.stage.SaveRecoveryKeyStage
import org.koin.compose.viewmodel.koinViewModel

@Composable
internal fun SetupSaveRecoveryKeyStep() {
    val viewModel: SetupSaveRecoveryKeyViewModel = koinViewModel()
    // Read directly from getStep() on each composition rather than collected as a flow.
    val recoveryKey = viewModel.getStep().recoveryKey
    val finishState by viewModel.getFinishState().collectAsStateWithLifecycle()

    SaveRecoveryKeyStage(
        recoveryKey = recoveryKey,
        finishState = finishState,
        onFinish = viewModel::finish,
    )
}
