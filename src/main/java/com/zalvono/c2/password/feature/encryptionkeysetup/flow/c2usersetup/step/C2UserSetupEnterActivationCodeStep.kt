/*
 * Shows the activation-code screen for the user-setup flow. It passes the view model's display
 * name and verification state into EnterActivationCodeStage and sends code entry and logout back
 * to the model. When verification succeeds, the CreateEncryptionKey step carried in the success
 * result goes to onNextStep.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2usersetup.step

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2usersetup.C2UserSetupStep
import com.zalvono.c2.password.feature.encryptionkeysetup.stage.EnterActivationCodeStage
import org.koin.compose.viewmodel.koinViewModel

@Composable
internal fun C2UserSetupEnterActivationCodeStep(onNextStep: (C2UserSetupStep.CreateEncryptionKey) -> Unit) {
    val model = koinViewModel<C2UserSetupEnterActivationCodeViewModel>()
    val displayName by model.displayName.collectAsStateWithLifecycle()
    // verifyState is also the stage's codeState, so the screen shows the same progress, error or
    // success value that drives navigation.
    val verifyState by model.verifyState.collectAsStateWithLifecycle()

    // Move on to the next step once the activation code has been verified
    LaunchedEffect(verifyState) { (verifyState as? ActionState.Success)?.let { onNextStep(it.result) } }

    EnterActivationCodeStage(
        displayName = displayName,
        codeState = verifyState,
        onVerifyActivationCode = { model.verify(it) },
        onLogout = { model.logout() },
    )
}
