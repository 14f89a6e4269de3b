/*
 * Renders the account-verification step of encryption key setup, where the user proves identity
 * either through a biometric prompt or by typing a recovery key. VerifyAccountStage keeps the
 * chosen method and the typed key in saveable state. It builds the scaffold's primary and
 * secondary actions from that choice and crossfades between two private content composables.
 * Biometric success and recovery-key submission go back to the caller through callbacks, while the
 * caller's verifyState drives the loading flag and, on error, the recovery-key error message.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.stage

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.effect.BiometricEffect
import com.zalvono.c2.composable.effect.rememberBiometricState
import com.zalvono.c2.composable.layout.C2Action
import com.zalvono.c2.composable.layout.C2ActionScaffold
import com.zalvono.c2.composable.layout.C2Image
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.field.KeyField
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.feature.encryptionkeysetup.ui.Account

@Composable
internal fun VerifyAccountStage(
    displayName: String,
    isBiometricAvailable: Boolean,
    verifyState: ActionState<*>,
    onVerifyWithRecoveryKey: (key: String) -> Unit,
    onVerifyWithBiometrics: () -> Unit,
    onClose: () -> Unit,
) {
    // System back runs the same onClose as the scaffold's back action, so both exits leave the
    // stage the same way.
    BackHandler(onBack = onClose)

    // One biometric state is shared: BiometricEffect shows the prompt whenever the primary action
    // calls authenticate on it, and only a successful result is forwarded, through
    // onVerifyWithBiometrics.
    val biometricState = rememberBiometricState()
    BiometricEffect(
        state = biometricState,
        title = getS(R.string.title__unlock_with_biometric),
        negativeButtonText = getS(R.string.action__cancel),
        onSuccess = onVerifyWithBiometrics,
    )

    // The initial mode is read from isBiometricAvailable only when first created; after that, only
    // the secondary action changes it. rememberSaveable keeps both the mode and the typed key
    // across configuration changes.
    val verifyWithBiometrics = rememberSaveable { mutableStateOf(isBiometricAvailable) }
    val recoveryKey = rememberSaveable { mutableStateOf("") }

    C2ActionScaffold(
        isLoading = verifyState.isLoading,
        title = getS(R.string.title__verify_account),
        action = if (verifyWithBiometrics.value) {
            C2Action(text = getS(R.string.action__verify_by_bio), onAction = biometricState::authenticate)
        } else {
            // In recovery mode the primary action submits whatever key is currently typed, the
            // same value the keyboard Done action sends.
            C2Action(
                text = getS(R.string.action__verify_by_recovery_code),
                onAction = { onVerifyWithRecoveryKey(recoveryKey.value) },
            )
        },
        // Switches between the two methods; biometrics is only offered when available
        secondaryAction = if (verifyWithBiometrics.value) {
            C2Action(
                text = getS(R.string.action__verify_by_recovery_code),
                onAction = { verifyWithBiometrics.value = false },
            )
        } else if (isBiometricAvailable) {
            C2Action(
                text = getS(R.string.action__verify_by_bio),
                onAction = { verifyWithBiometrics.value = true },
            )
        } else {
            // With biometrics unavailable and recovery mode active there is no secondary action,
            // so the recovery key is the only method offered.
            null
        },
        onBack = onClose,
    ) {
        Height(8.dp)

        // The typed key lives in this parent rather than in VerifyWithRecoveryKey, so text entered
        // before switching to biometrics is still there when switching back.
        Crossfade(
            targetState = verifyWithBiometrics.value,
            label = "verification_method",
        ) { isBiometric ->
            if (isBiometric) {
                VerifyWithBiometrics()
            } else {
                VerifyWithRecoveryKey(
                    displayName = displayName,
                    recoveryKey = recoveryKey.value,
                    onRecoveryKeyChange = { recoveryKey.value = it },
                    verifyState = verifyState,
                    onVerify = { onVerifyWithRecoveryKey(recoveryKey.value) },
                )
            }
        }
    }
}

@Composable
private fun VerifyWithBiometrics() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Height(16.dp)

        Text(
            text = getS(R.string.description__verify_account_via_biommetric),
            color = C2Theme.colors.LC2,
            style = C2Theme.typography.LF8,
        )

        // weight(1f) gives the box all height left under the description, so the illustration is
        // centred in the remaining space of the full-size column.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
            C2Image(
                image = getP(R.drawable.empty_ill_touchid),
                size = 180.dp,
            )
        }
    }
}

@Composable
private fun VerifyWithRecoveryKey(
    displayName: String,
    recoveryKey: String,
    onRecoveryKeyChange: (String) -> Unit,
    verifyState: ActionState<*>,
    onVerify: () -> Unit,
) {
    // The error message has its own flag instead of reading verifyState directly, so typing can
    // hide it while the caller's state still reports an error.
    val isRecoveryKeyErrorVisible = rememberSaveable { mutableStateOf(false) }

    // Keyed on verifyState, this reruns whenever a new state arrives. It only ever sets the flag
    // on error and never clears it; for example, a failed check followed by a loading state leaves
    // the message shown until the user edits the key.
    LaunchedEffect(verifyState) {
        if (verifyState.isError) {
            isRecoveryKeyErrorVisible.value = true
        }
    }

    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Height(8.dp)

            Account(displayName = displayName)

            Height(8.dp)

            Text(
                modifier = Modifier.padding(horizontal = 8.dp),
                text = getS(R.string.enc_key__security__description_verify_account_via_rk),
                color = C2Theme.colors.LC2,
                style = C2Theme.typography.LF8,
            )

            Height(16.dp)
        }

        // Each edit hides the error, so a failure message never sits beside a key that has not
        // been checked yet.
        KeyField(
            value = recoveryKey,
            placeholder = getS(R.string.enc_key__security__placeholder_enter_recovery_key),
            onValueChange = {
                onRecoveryKeyChange(it)
                isRecoveryKeyErrorVisible.value = false
            },
            onDone = onVerify,
        )

        AnimatedVisibility(
            visible = isRecoveryKeyErrorVisible.value,
            content = {
                Text(
                    modifier = Modifier.padding(top = 8.dp, start = 16.dp, end = 16.dp),
                    text = getS(R.string.enc_key__security__error_verify_account_failed),
                    color = C2Theme.colors.LC2_lz0,
                    style = C2Theme.typography.LF8,
                )
            },
        )
    }
}
