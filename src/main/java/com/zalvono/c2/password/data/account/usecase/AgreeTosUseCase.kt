/*
 * Records agreement to the terms remotely, then fetches the account again so the updated state
 * reaches local storage.
 */
package com.zalvono.c2.password.data.account.usecase

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.account.repository.AccountRepository

class AgreeTosUseCase(
    private val accountRepository: AccountRepository
) {
    suspend operator fun invoke(): C2Result<Unit> {
        // An error is returned at once, so no refetch happens.
        when (val response = accountRepository.agreeTos()) {
            is C2Result.Error -> return response
            else -> { }
        }

        // The account value is mapped to Unit to match the return type.
        return accountRepository.getAccount()
            .mapSuccess { }
    }
}
