/*
 * Runs the final step of key setup. The route decoded from saved state supplies the keys, and
 * finish runs the setup use case on the route's encryption key while finishState reports its
 * progress.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.forgot.step

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import com.priridor.c2.password.core.domain.encryptionkey.FinishKeySetupUseCase
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.actionStateFlow
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.forgot.ForgotStep
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

class ForgotSaveRecoveryKeyViewModel(
    savedStateHandle: SavedStateHandle,
    private val finishKeySetupUseCase: FinishKeySetupUseCase,
) : ActionViewModel() {

    /**
     * Decoded once at construction, so both keys stay fixed for this view model's life.
     */
    val step: ForgotStep.SaveRecoveryKey = savedStateHandle.toRoute()

    val finishState: MutableStateFlow<ActionState<Unit>> = actionStateFlow()

    fun finish(): Job = finishState.act {
        finishKeySetupUseCase(step.encryptionKey)
    }
}
