/*
 * Backs the migration step that saves the new recovery key. It reads the step's keys from the
 * navigation route and completes the migration through the finishing use case, and finishState
 * carries the progress of that action.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.migrate.step

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute

import com.priridor.c2.password.core.domain.encryptionkey.FinishKeyMigrationUseCase
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.actionStateFlow
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.migrate.MigrateStep

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

class MigrateSaveRecoveryKeyViewModel(
    savedStateHandle: SavedStateHandle,
    private val finishKeyMigrationUseCase: FinishKeyMigrationUseCase,
) : ActionViewModel() {
    /**
     * Decoded from the navigation route stored in the saved state handle, so the step's keys come
     * from the navigation arguments.
     */
    val step: MigrateStep.SaveMigratedRecoveryKey = savedStateHandle.toRoute<MigrateStep.SaveMigratedRecoveryKey>()

    val finishState: MutableStateFlow<ActionState<Unit>> = actionStateFlow<Unit>()

    init {
        // With no recovery key there is nothing to save, so migration finishes as soon as the view
        // model is created. This relies on step and finishState being declared above this block,
        // so both are set before it runs.
        if (step.recoveryKey == null) {
            finish()
        }
    }

    fun finish(): Job = act(finishState) {
        finishKeyMigrationUseCase(step.encryptionKey)
    }
}
