/*
 * Clears the stored last refresh timestamp, runs the clear use case with true, then runs a full
 * refresh and returns only that refresh's result.
 */
package com.priridor.c2.password.core.domain

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.preferences.repository.PreferencesRepository

class ForceSyncUseCase(
    private val preferencesRepository: PreferencesRepository,
    private val clearUseCase: ClearUseCase,
    private val refreshUseCase: RefreshUseCase,
) {
    suspend operator fun invoke(): C2Result<Unit> {
        // This runs first, so the refresh below starts with no stored refresh timestamp.
        preferencesRepository.updatePreferences {
            it.copy(lastRefreshTimestamp = null)
        }

        // The result of clear is ignored; the result of refresh is returned.
        clearUseCase.invoke(true)
        return refreshUseCase.invoke()
    }
}
