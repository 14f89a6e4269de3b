/*
 * Backs the setup step that shows the recovery key. It reads the SaveRecoveryKey route from
 * SavedStateHandle. When finish is called, it passes that route's encryption key to the
 * finish-key-setup use case inside the inherited act, which is given finishState and returns the
 * Job.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.setup.step

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute

import com.priridor.c2.password.core.domain.encryptionkey.FinishKeySetupUseCase
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.actionStateFlow
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.setup.SetupStep

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

class SetupSaveRecoveryKeyViewModel(
    savedStateHandle: SavedStateHandle,
    private val finishKeySetupUseCase: FinishKeySetupUseCase
) : ActionViewModel() {
    /**
     * Decoded once at construction from the navigation arguments, so the step and its
     * encryptionKey stay fixed for this ViewModel's life.
     */
    private val step: SetupStep.SaveRecoveryKey = savedStateHandle.toRoute()

    private val finishState = actionStateFlow<Unit>()

    fun getStep(): SetupStep.SaveRecoveryKey = step

    fun getFinishState(): MutableStateFlow<ActionState<Unit>> = finishState

    fun finish(): Job = act(finishState) {
        finishKeySetupUseCase(step.encryptionKey)
    }
}
