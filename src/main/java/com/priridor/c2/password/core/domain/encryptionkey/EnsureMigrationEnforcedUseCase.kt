/*
 * Keeps watching the account and, each time a non-null account has migration enforced, force-locks
 * and clears, then refreshes app state only if that succeeded.
 */
package com.priridor.c2.password.core.domain.encryptionkey

import com.priridor.c2.password.core.domain.lock.LockAndClearUseCase
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.event.repository.EventRepository
import kotlinx.coroutines.flow.filterNotNull

class EnsureMigrationEnforcedUseCase(
    private val accountRepository: AccountRepository,
    private val eventRepository: EventRepository,
    private val lockAndClearUseCase: LockAndClearUseCase
) {

    /**
     * Returns only when the account flow completes, and each enforced emission repeats the lock
     * and clear.
     */
    suspend operator fun invoke() {
        accountRepository.account
            .filterNotNull()
            .collect { account ->
                if (account.encryptionKeyUser.migrationEnforced) {
                    lockAndClearUseCase(force = true)
                        .onSuccess {
                            eventRepository.refreshAppState()
                        }
                }
            }
    }
}
