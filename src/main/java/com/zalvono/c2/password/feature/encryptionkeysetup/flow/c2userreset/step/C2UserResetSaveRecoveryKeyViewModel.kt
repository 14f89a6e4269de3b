/*
 * Backs the final reset step. It decodes the step's route arguments from saved state, and finish
 * passes the step's encryption key to the key-setup use case, with progress tracked in
 * finishState.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2userreset.step

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import com.priridor.c2.password.core.domain.encryptionkey.FinishKeySetupUseCase
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.actionStateFlow
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2userreset.C2UserResetStep
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

internal class C2UserResetSaveRecoveryKeyViewModel(
    savedStateHandle: SavedStateHandle,
    private val finishKeySetupUseCase: FinishKeySetupUseCase
) : ActionViewModel() {
    /**
     * Decoded once at construction from the navigation arguments, so recoveryKey and encryptionKey
     * always come from the same step.
     */
    val step: C2UserResetStep.SaveRecoveryKey = savedStateHandle.toRoute()

    val finishState: MutableStateFlow<ActionState<Unit>> = actionStateFlow()
    /**
     * finishState is handed to act and is the same flow the step composable collects, so callers
     * follow the outcome there rather than through the returned Job.
     */
    fun finish(): Job = act(finishState) {
        finishKeySetupUseCase(step.encryptionKey)
    }
}
