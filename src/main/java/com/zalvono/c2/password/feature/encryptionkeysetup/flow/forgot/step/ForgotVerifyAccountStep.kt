/*
 * Lets the user verify their account with a recovery key or biometrics before changing the
 * encryption key. It reads the display name, biometric availability and verify state from its Koin
 * view model. When verification succeeds, it passes the resulting ChangeEncryptionKey step to
 * onNextStep.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.forgot.step

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.forgot.ForgotStep
import com.zalvono.c2.password.feature.encryptionkeysetup.stage.VerifyAccountStage
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun ForgotVerifyAccountStep(
    onNextStep: (ForgotStep.ChangeEncryptionKey) -> Unit,
    onCancel: () -> Unit
) {
    val model = koinViewModel<ForgotVerifyAccountViewModel>()
    val displayName by model.displayName.collectAsStateWithLifecycle()
    val canVerifyWithBiometrics by model.canVerifyWithBiometrics.collectAsStateWithLifecycle()
    val state by model.verifyState.collectAsStateWithLifecycle()

    // Keyed on state, so the effect reruns on each new state. Only a Success state triggers
    // navigation; loading, idle or failure states are ignored here and left to the stage to show.
    LaunchedEffect(state) {
        (state as? ActionState.Success<ForgotStep.ChangeEncryptionKey>)?.let {
            onNextStep(it.result)
        }
    }
    VerifyAccountStage(
        displayName = displayName,
        isBiometricAvailable = canVerifyWithBiometrics,
        verifyState = state,
        onVerifyWithRecoveryKey = model::verifyWithRecoveryKey,
        onVerifyWithBiometrics = model::verifyWithBiometrics,
        onClose = onCancel
    )
}
