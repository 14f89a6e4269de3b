/*
 * Shows the reset-code entry stage and advances the reset flow once verification succeeds. The
 * view model supplies the display name and verification state. The stage sends entered codes and
 * logout requests back to the view model, and a success result holding the next step is passed to
 * onNextStep.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2userreset.step

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2userreset.C2UserResetStep
import com.zalvono.c2.password.feature.encryptionkeysetup.stage.EnterResetCodeStage
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun C2UserResetCodeStep(
    onNextStep: (C2UserResetStep.CreateEncryptionKey) -> Unit,
) {
    val viewModel: C2UserResetCodeViewModel = koinViewModel()

    val username by viewModel.displayName.collectAsStateWithLifecycle()
    val verifyState by viewModel.verifyState.collectAsStateWithLifecycle()

    LaunchedEffect(verifyState) {
        // Copying the delegated property into a local value lets the type check below smart-cast
        // it.
        val state = verifyState
        if (state is ActionState.Success<C2UserResetStep.CreateEncryptionKey>) {
            onNextStep(state.result)
        }
    }

    EnterResetCodeStage(
        displayName = username,
        codeState = verifyState,
        onVerifyResetCode = viewModel::verify,
        onLogout = viewModel::logout,
    )
}
