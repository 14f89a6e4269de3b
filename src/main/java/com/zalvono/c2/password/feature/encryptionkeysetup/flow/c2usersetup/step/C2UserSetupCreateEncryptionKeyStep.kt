/*
 * Shows the encryption key creation screen of the C2 user setup flow and moves on once creation
 * succeeds. It reads the display name and create state from the view model as lifecycle-aware
 * state, passes them to CreateEncryptionKeyStage, and sends the stage's create and logout
 * callbacks back to the view model.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2usersetup.step

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2usersetup.C2UserSetupStep
import com.zalvono.c2.password.feature.encryptionkeysetup.stage.CreateEncryptionKeyStage

import org.koin.compose.viewmodel.koinViewModel

@Composable
fun C2UserSetupCreateEncryptionKeyStep(
    onNextStep: (C2UserSetupStep.SaveRecoveryKey) -> Unit,
) {
    val viewModel = koinViewModel<C2UserSetupCreateEncryptionKeyViewModel>()

    val displayName by viewModel.displayName.collectAsStateWithLifecycle()
    val createState by viewModel.createState.collectAsStateWithLifecycle()

    // Move on to saving the recovery key once the key has been created
    LaunchedEffect(createState) {
        // Only Success moves on; loading and any other state keep the screen, and the effect
        // re-runs whenever createState changes.
        when (val state = createState) {
            is ActionState.Success -> onNextStep(state.result)
            else -> Unit
        }
    }

    CreateEncryptionKeyStage(
        displayName = displayName,
        isLoading = createState.isLoading,
        onCreateEncryptionKey = viewModel::create,
        onLogout = viewModel::logout,
    )
}
