/*
 * Renders the encryption key migration stage from MigrateEncryptionKeyViewModel. The entered key
 * goes to migrate, and the stage shows progress while the action is loading. A successful result
 * is passed to onNextStep. Forgot and close actions go straight back to the caller.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.migrate.step

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.migrate.MigrateStep
import com.zalvono.c2.password.feature.encryptionkeysetup.stage.MigrateEncryptionKeyStage
import org.koin.compose.viewmodel.koinViewModel

@Composable
internal fun MigrateEncryptionKeyStep(
    onForgot: () -> Unit,
    onNextStep: (MigrateStep.SaveMigratedRecoveryKey) -> Unit,
    onCancel: () -> Unit,
) {
    val viewModel = koinViewModel<MigrateEncryptionKeyViewModel>()
    val displayName by viewModel.displayName.collectAsStateWithLifecycle()
    val migrateState by viewModel.migrateState.collectAsStateWithLifecycle()

    // Move on to the next step once the migration has succeeded.
    LaunchedEffect(migrateState) {
        // The effect restarts whenever migrateState changes, and every state other than Success is
        // ignored, so only a finished migration advances the flow.
        when (val state = migrateState) {
            is ActionState.Success -> onNextStep.invoke(state.result)
            else -> Unit
        }
    }

    // Because remember is keyed on viewModel, the stage receives the same onMigrate lambda across
    // recompositions.
    MigrateEncryptionKeyStage(
        displayName = displayName,
        migrating = migrateState.isLoading,
        onForgot = onForgot,
        onMigrate = remember<(String) -> Unit>(viewModel) { { viewModel.migrate(it) } },
        onClose = onCancel
    )
}
