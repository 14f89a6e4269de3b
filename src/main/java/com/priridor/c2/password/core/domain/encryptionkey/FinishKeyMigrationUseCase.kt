/*
 * Finishes a key migration by unlocking with the given encryption key, then either refreshes app
 * state and shows a migrated snackbar on success, or reports the error.
 */
package com.priridor.c2.password.core.domain.encryptionkey

import com.priridor.c2.password.core.domain.lock.UnlockAndRefreshUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.event.repository.EventRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FinishKeyMigrationUseCase(
    private val eventRepository: EventRepository,
    private val unlockAndRefreshUseCase: UnlockAndRefreshUseCase
) {

    suspend operator fun invoke(encryptionKey: String): C2Result<Unit> {
        return finish(encryptionKey)
            .onSuccess {
                // Runs on its own IO scope, so the result returns without waiting for the refresh
                // and snackbar.
                CoroutineScope(Dispatchers.IO).launch {
                    eventRepository.refreshAppState()
                    eventRepository.showMigratedSnackBar()
                }
            }.onError {
                eventRepository.handleException(it.exception)
            }
    }

    /**
     * Unlocks only, with no refresh, snackbar or error reporting.
     */
    suspend fun finish(encryptionKey: String): C2Result<Unit> {
        return unlockAndRefreshUseCase.withEncryptionKey(encryptionKey, false)
    }
}
