/*
 * Handles the save-recovery-key step of the user setup flow. It reads the step's navigation route,
 * which carries the encryption key. When finish is called, it runs the finish-setup use case with
 * that key inside finishState.act, whose state the screen can observe.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2usersetup.step

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute

import com.priridor.c2.password.core.domain.encryptionkey.FinishKeySetupUseCase
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.actionStateFlow
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2usersetup.C2UserSetupStep

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

class C2UserSetupSaveRecoveryKeyViewModel(
    savedStateHandle: SavedStateHandle,
    private val finishKeySetupUseCase: FinishKeySetupUseCase,
) : ActionViewModel() {

    /**
     * Decoded once at construction from the navigation arguments in savedStateHandle; finish reads
     * its encryptionKey.
     */
    val step = savedStateHandle.toRoute<C2UserSetupStep.SaveRecoveryKey>()

    val finishState: MutableStateFlow<ActionState<Unit>> = actionStateFlow()

    fun finish(): Job = finishState.act {
        finishKeySetupUseCase(step.encryptionKey)
    }
}
