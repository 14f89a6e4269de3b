/*
 * Backs the activation-code step by exposing the account's display name and running code
 * verification through act, which publishes the outcome in verifyState. A successful check becomes
 * a CreateEncryptionKey step that carries the same activation code forward.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2usersetup.step

import com.priridor.c2.password.core.domain.account.LogoutUseCase
import com.priridor.c2.password.core.domain.encryptionkey.VerifyActivationCodeUseCase
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.resultStateFlow
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2usersetup.C2UserSetupStep

internal class C2UserSetupEnterActivationCodeViewModel(
    accountRepository: AccountRepository,
    private val logoutUseCase: LogoutUseCase,
    private val verifyActivationCodeUseCase: VerifyActivationCodeUseCase,
) : ActionViewModel() {
    /**
     * Yields an empty string when there is no account or no password user, so the screen never
     * receives null.
     */
    val displayName = accountRepository.account.mapBlocking { it?.passwordUser?.displayName.orEmpty() }
    val verifyState = resultStateFlow<C2UserSetupStep.CreateEncryptionKey>()

    fun verify(activationCode: String) = act(verifyState) {
        verifyActivationCodeUseCase(activationCode).mapSuccess {
            // Keeps the entered code so the next step can use it.
            C2UserSetupStep.CreateEncryptionKey(activationCode)
        }
    }

    fun logout() {
        logoutUseCase.now()
    }
}
