/*
 * Finishes key setup in two ordered steps: the free plan subscription is ensured first, and the
 * key is used to unlock and refresh only if that succeeds. The outcome, success or the first
 * error, is passed to the app state event use case and then returned.
 */
package com.priridor.c2.password.core.domain.encryptionkey

import com.priridor.c2.password.core.domain.account.EnsureFreePlanSubscribedUseCase
import com.priridor.c2.password.core.domain.lock.UnlockAndRefreshUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.event.usecase.AppStateEventUseCase

class FinishKeySetupUseCase(
    private val appStateEventUseCase: AppStateEventUseCase,
    private val ensureFreePlanSubscribedUseCase: EnsureFreePlanSubscribedUseCase,
    private val unlockAndRefreshUseCase: UnlockAndRefreshUseCase
) {
    suspend operator fun invoke(encryptionKey: String): C2Result<Unit> {
        val result = finish(encryptionKey)
        appStateEventUseCase(result)
        return result
    }

    private suspend fun finish(encryptionKey: String): C2Result<Unit> {
        ensureFreePlanSubscribedUseCase().let {
            if (it is C2Result.Error) return it
        }
        return unlockAndRefreshUseCase.withEncryptionKey(encryptionKey, false)
    }
}
