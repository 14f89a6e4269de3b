/*
 * Makes sure the current account is subscribed to the free plan. It refreshes the account first
 * and stops early if the password user is already registered. It returns an error if the terms of
 * service haven't been seen. Otherwise it subscribes using referrer-derived metadata and reloads
 * the account.
 */
package com.priridor.c2.password.core.domain.account

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.account.repository.AccountRepository

class EnsureFreePlanSubscribedUseCase(
    private val accountRepository: AccountRepository,
    private val getUtmMetadataUseCase: GetUtmMetadataUseCase,
    private val refreshAccountUseCase: RefreshAccountUseCase,
) {

    suspend operator fun invoke(): C2Result<Unit> = refreshAccountUseCase().flatMapSuccess { account ->

            if (account.passwordUser.isRegistered) {
                return@flatMapSuccess C2Result.success()
            }

            if (!account.tosSeen) {
                return@flatMapSuccess C2Result.error("TOS not seen")
            }

            // This runs only after both checks pass, because the default call clears the stored
            // referrer.
            val metadata = getUtmMetadataUseCase()
            val subscribePlan = accountRepository.subscribeFreePlan(metadata)

            if (subscribePlan is C2Result.Error) {
                return@flatMapSuccess subscribePlan
            }

            // The reloaded account is thrown away, and only its success or error is passed on.
            accountRepository.getAccount().mapSuccess { }
        }

}
