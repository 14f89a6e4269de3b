/*
 * Decides from the stored unlock state, the last recorded activity time and the auto-lock
 * preference whether to run the lock-and-clear step, and returns true only when that step ran and
 * succeeded.
 */
package com.priridor.c2.password.core.domain.lock

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.lock.repository.LockRepository
import com.zalvono.c2.password.data.preferences.repository.PreferencesRepository
import kotlinx.coroutines.flow.first

class LockIfInactiveUseCase(
    private val lockRepository: LockRepository,
    private val preferencesRepository: PreferencesRepository,
    private val lockAndClearUseCase: LockAndClearUseCase
) {

    suspend operator fun invoke(): C2Result<Boolean> {
        if (!shouldLock()) {
            return C2Result.Success(false)
        }

        // A failure from the lock-and-clear step passes through unchanged; only success becomes
        // true.
        return lockAndClearUseCase()
            .mapSuccess { true }
    }

    private suspend fun shouldLock(): Boolean {
        // If already locked, there is nothing to do.
        if (!lockRepository.isUnlocked.first()) {
            return false
        }

        // A missing user or activity time counts as inactive, so it locks.
        val lastActivity = lockRepository.getLockUser().first()?.lastActivity ?: return true
        val preferences = preferencesRepository.getPreferences().first()
        // A null duration turns auto-lock off.
        val autoLockDuration = preferences.autoLockTime.duration ?: return false
        val inactiveDuration = System.currentTimeMillis() - lastActivity
        // Example: 60,000 ms idle against a 30-second setting gives 60000 > 30000, so it locks;
        // equal times do not.
        return inactiveDuration > autoLockDuration.inWholeMilliseconds
    }
}
