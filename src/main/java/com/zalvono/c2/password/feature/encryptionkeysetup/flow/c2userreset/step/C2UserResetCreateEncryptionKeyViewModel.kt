/*
 * Holds the state for the reset step. It reads the reset code from the navigation route and runs
 * the reset use case with the new key through the act helper. The outcome is exposed as resetState
 * for the screen to observe. A success carries the new key and the use case's value into the
 * SaveRecoveryKey step.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2userreset.step

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import com.priridor.c2.password.core.domain.account.LogoutUseCase
import com.priridor.c2.password.core.domain.encryptionkey.C2UserResetEncryptionKeyWithResetCodeUseCase
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.resultStateFlow
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2userreset.C2UserResetStep
import kotlinx.coroutines.flow.StateFlow

class C2UserResetCreateEncryptionKeyViewModel(
    savedStateHandle: SavedStateHandle,
    accountRepository: AccountRepository,
    private val logoutUseCase: LogoutUseCase,
    private val c2UserResetEncryptionKeyWithResetCodeUseCase: C2UserResetEncryptionKeyWithResetCodeUseCase,
) : ActionViewModel() {

    /**
     * A missing account or password user yields an empty name rather than null.
     */
    val displayName: StateFlow<String> = accountRepository.account.mapBlocking { it?.passwordUser?.displayName ?: "" }
    /**
     * The route is decoded from saved state, so resetCode comes from the CreateEncryptionKey
     * destination this step was opened with.
     */
    val step = savedStateHandle.toRoute<C2UserResetStep.CreateEncryptionKey>()

    val resetState = resultStateFlow<C2UserResetStep.SaveRecoveryKey>()

    fun reset(newEncryptionKey: String) = act(resetState) {
        // The entered key is kept alongside the use case's value so the next step receives both.
        c2UserResetEncryptionKeyWithResetCodeUseCase(step.resetCode, newEncryptionKey)
            .mapSuccess { C2UserResetStep.SaveRecoveryKey(newEncryptionKey, it) }
    }

    fun logout() = logoutUseCase.now()
}
