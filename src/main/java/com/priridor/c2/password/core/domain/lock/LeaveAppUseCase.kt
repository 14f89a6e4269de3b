/*
 * Reads the preferences once when the user leaves the app and runs lock-and-clear only if
 * lockOnExit is set, returning whether it ran.
 */
package com.priridor.c2.password.core.domain.lock

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.preferences.repository.PreferencesRepository
import kotlinx.coroutines.flow.first

class LeaveAppUseCase(
    private val preferencesRepository: PreferencesRepository,
    private val lockAndClearUseCase: LockAndClearUseCase
) {
    suspend operator fun invoke(): C2Result<Boolean> {
        // first() takes a single snapshot of the preferences flow instead of collecting it.
        val preferences = preferencesRepository.getPreferences().first()
        if (!preferences.lockOnExit) {
            return C2Result.Success(false)
        }
        return lockAndClearUseCase.invoke().mapSuccess {
            true
        }
    }
}
