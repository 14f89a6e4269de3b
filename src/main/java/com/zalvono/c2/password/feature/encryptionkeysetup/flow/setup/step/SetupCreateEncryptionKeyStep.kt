/*
 * Shows the encryption key creation stage of setup, feeding it the account's display name and the
 * creation progress from its view model. It hands the resulting recovery key step to the caller
 * once creation succeeds.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.setup.step

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.setup.SetupStep
import com.zalvono.c2.password.feature.encryptionkeysetup.stage.CreateEncryptionKeyStage
import org.koin.compose.viewmodel.koinViewModel

@Composable
internal fun SetupCreateEncryptionKeyStep(
    onNextStep: (SetupStep.SaveRecoveryKey) -> Unit,
) {
    val viewModel: SetupCreateEncryptionKeyViewModel = koinViewModel()
    // collectAsStateWithLifecycle only collects these flows while the lifecycle is at least
    // started.
    val displayName by viewModel.displayName.collectAsStateWithLifecycle()
    val createState by viewModel.createState.collectAsStateWithLifecycle()

    // Move on to the recovery key step once the key has been created
    LaunchedEffect(createState) {
        (createState as? ActionState.Success)?.let {
            // Because the effect is keyed on createState, this callback runs when a new Success
            // value arrives, not on every recomposition.
            onNextStep(it.result)
        }
    }

    // Both callbacks go straight to the view model, and the result of creating a key comes back
    // only through createState.
    CreateEncryptionKeyStage(
        displayName = displayName,
        isLoading = createState.isLoading,
        onCreateEncryptionKey = viewModel::create,
        onLogout = viewModel::logout,
    )
}
