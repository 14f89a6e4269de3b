/*
 * Backs the reset-code step by exposing the account's display name and verifying an entered reset
 * code. On success it maps the result to the next flow step, which carries the same code, and
 * logout is handed to the logout use case.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2userreset.step

import com.priridor.c2.password.core.domain.account.LogoutUseCase
import com.priridor.c2.password.core.domain.encryptionkey.VerifyResetCodeUseCase
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.resultStateFlow
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2userreset.C2UserResetStep

class C2UserResetCodeViewModel(
    accountRepository: AccountRepository,
    private val logoutUseCase: LogoutUseCase,
    private val verifyResetCodeUseCase: VerifyResetCodeUseCase,
) : ActionViewModel() {

    val displayName = accountRepository.account
        .mapBlocking {
            // A missing account or password user gives an empty name instead of null.
            it?.passwordUser?.displayName.orEmpty()
        }

    val verifyState = resultStateFlow<C2UserResetStep.CreateEncryptionKey>()

    fun verify(resetCode: String) = act(verifyState) {
        verifyResetCodeUseCase(resetCode)
            .mapSuccess {
                // The verified code is passed on so the encryption-key step receives it.
                C2UserResetStep.CreateEncryptionKey(resetCode)
            }
    }

    fun logout() {
        logoutUseCase.now()
    }
}
