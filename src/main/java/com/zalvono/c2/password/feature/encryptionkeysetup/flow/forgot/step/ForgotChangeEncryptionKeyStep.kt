/*
 * Hosts the change-encryption-key screen of the forgot flow. It gets its view model from Koin and
 * feeds the user's display name and a busy flag into ChangeEncryptionKeyStage. A successful change
 * result is forwarded to onNextStep, while closing calls onCancel.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.forgot.step

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.forgot.ForgotStep
import com.zalvono.c2.password.feature.encryptionkeysetup.stage.ChangeEncryptionKeyStage
import org.koin.compose.viewmodel.koinViewModel

@Composable
internal fun ForgotChangeEncryptionKeyStep(
    onNextStep: (ForgotStep.SaveRecoveryKey) -> Unit,
    onCancel: () -> Unit,
) {
    val viewModel: ForgotChangeEncryptionKeyViewModel = koinViewModel()

    val userName by viewModel.displayName.collectAsStateWithLifecycle()
    val changeState by viewModel.changeState.collectAsStateWithLifecycle()
    // Keyed on changeState, so the effect runs again for each new state; only a Success passes its
    // SaveRecoveryKey result on to the next step.
    LaunchedEffect(changeState) {
        // Copied into a local val because the delegated property cannot be smart-cast by the
        // is-check.
        val state = changeState
        if (state is ActionState.Success) {
            onNextStep.invoke(state.result)
        }
    }

    ChangeEncryptionKeyStage(
        displayName = userName,
        isBusy = changeState.isLoading,
        onChangeEncryptionKey = viewModel::changeEncryptionKey,
        onClose = onCancel,
    )
}
