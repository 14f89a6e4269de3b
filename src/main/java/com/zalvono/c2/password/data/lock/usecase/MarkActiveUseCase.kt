package com.zalvono.c2.password.data.lock.usecase

import com.zalvono.c2.password.data.lock.repository.LockRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class MarkActiveUseCase(
    private val lockRepository: LockRepository,
) {
    operator fun invoke() {
        // Fire-and-forget: this returns before the timestamp is written.
        CoroutineScope(Dispatchers.IO).launch {
            val user = lockRepository.getLockUser().first() ?: return@launch
            // Only an unlocked user's timestamp is refreshed. A locked user stays untouched.
            if (!user.isUnlocked) return@launch

            lockRepository.updateLockUser(
                user.copy(lastActivity = System.currentTimeMillis()),
            )
        }
    }
}
