/*
 * Composable screen for the reset flow's key-creation step. It shows the encryption key creation
 * stage, passes the stage's create and logout callbacks to the view model, and moves to the
 * recovery key step once the reset succeeds. The display name and reset state are collected with
 * lifecycle awareness, and the stage's loading flag comes from the reset state.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2userreset.step

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2userreset.C2UserResetStep
import com.zalvono.c2.password.feature.encryptionkeysetup.stage.CreateEncryptionKeyStage
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun C2UserResetCreateEncryptionKeyStep(
    onNextStep: (C2UserResetStep.SaveRecoveryKey) -> Unit
) {
    val viewModel = koinViewModel<C2UserResetCreateEncryptionKeyViewModel>()
    val displayName by viewModel.displayName.collectAsStateWithLifecycle()
    val resetState by viewModel.resetState.collectAsStateWithLifecycle()

    // Keyed on resetState, the effect reruns only when the state value changes, not on every
    // recomposition, so onNextStep fires for each new Success. Other states do nothing.
    LaunchedEffect(resetState) {
        (resetState as? ActionState.Success)?.let { onNextStep(it.result) }
    }

    CreateEncryptionKeyStage(
        displayName = displayName,
        isLoading = resetState.isLoading,
        onCreateEncryptionKey = viewModel::reset,
        onLogout = viewModel::logout,
    )
}
