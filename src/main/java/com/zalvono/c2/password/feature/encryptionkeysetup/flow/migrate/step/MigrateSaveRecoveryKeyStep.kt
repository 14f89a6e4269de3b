/*
 * Shows the stage for saving the migrated recovery key and passes it the view model's finish state
 * and finish action.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.migrate.step

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.password.core.ui.screen.LoadingScreen
import com.zalvono.c2.password.feature.encryptionkeysetup.stage.SaveMigratedRecoveryKeyStage
import org.koin.compose.viewmodel.koinViewModel

@Composable
internal fun MigrateSaveRecoveryKeyStep() {
    val viewModel = koinViewModel<MigrateSaveRecoveryKeyViewModel>()
    val finishState by viewModel.finishState.collectAsStateWithLifecycle()
    val recoveryKey = viewModel.step.recoveryKey

    // When the step has no recovery key, a loading screen is shown instead. The finish callback is
    // remembered per view model, so it stays the same across recompositions.
    recoveryKey?.let { value ->
        SaveMigratedRecoveryKeyStage(
            recoveryKey = value,
            finishState = finishState,
            onFinish = remember(viewModel) {
                { viewModel.finish() }
            },
        )
    } ?: LoadingScreen()
}
