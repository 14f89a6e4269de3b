/*
 * Holds the state behind the key creation step: the route arguments, the account's display name
 * and the outcome of creating the key. create hands createState to act together with a call to the
 * use case, which uses the route's activation code and the entered key. On success that result is
 * turned into the next step.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2usersetup.step

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute

import com.priridor.c2.password.core.domain.account.LogoutUseCase
import com.priridor.c2.password.core.domain.encryptionkey.C2UserCreateEncryptionKeyWithActivationCodeUseCase
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.resultStateFlow
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2usersetup.C2UserSetupStep

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class C2UserSetupCreateEncryptionKeyViewModel(
    savedStateHandle: SavedStateHandle,
    accountRepository: AccountRepository,
    private val c2UserCreateEncryptionKeyWithActivationCodeUseCase:
        C2UserCreateEncryptionKeyWithActivationCodeUseCase,
    private val logoutUseCase: LogoutUseCase,
) : ActionViewModel() {

    /**
     * The route arguments, including the activation code used by create, are decoded from the
     * saved state.
     */
    val step: C2UserSetupStep.CreateEncryptionKey = savedStateHandle.toRoute()

    val displayName: StateFlow<String> = accountRepository.account
        .mapBlocking { account -> account?.passwordUser?.displayName ?: "" }

    val createState: MutableStateFlow<ActionState<C2UserSetupStep.SaveRecoveryKey>> = resultStateFlow()

    fun create(encryptionKey: String): Job = act(createState) {
        c2UserCreateEncryptionKeyWithActivationCodeUseCase(step.activationCode, encryptionKey)
            .mapSuccess { recoveryKey ->
                C2UserSetupStep.SaveRecoveryKey(encryptionKey, recoveryKey)
            }
    }

    fun logout() {
        logoutUseCase.now()
    }
}
