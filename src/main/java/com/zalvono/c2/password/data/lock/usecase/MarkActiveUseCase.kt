package com.zalvono.c2.password.data.lock.usecase

import com.zalvono.c2.password.data.lock.repository.LockRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MarkActiveUseCase(
    private val lockRepository: LockRepository,
) {
    operator fun invoke() {
        // Fire-and-forget: this returns before the timestamp is written.
        CoroutineScope(Dispatchers.IO).launch {
            // Only an unlocked user's timestamp is refreshed. A locked user stays untouched. The
            // check and the write are one edit, so a lock in between is not overwritten.
            lockRepository.updateLockUser { user ->
                if (user.isUnlocked) user.copy(lastActivity = System.currentTimeMillis()) else null
            }
        }
    }
}
