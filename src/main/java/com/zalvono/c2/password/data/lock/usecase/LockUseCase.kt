/*
 * Locks the vault by first clearing the keychain held by keychainRepository, then handling the
 * stored lock user in one of two ways: it is deleted when forced, or kept but marked locked
 * otherwise.
 */
package com.zalvono.c2.password.data.lock.usecase

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.lock.repository.LockRepository
import kotlinx.coroutines.flow.first

class LockUseCase(
    private val keychainRepository: KeychainRepository,
    private val lockRepository: LockRepository,
) {
    suspend operator fun invoke(force: Boolean = false): C2Result<*> {
        // The keychain is cleared before the user lookup, so it is dropped even when no lock user
        // exists and the call returns success early.
        keychainRepository.updateKeychain(null)
        val user = lockRepository.getLockUser().first() ?: return C2Result.success()

        // A forced lock removes the record, including its verification cache.
        return if (force) {
            lockRepository.removeLockUser()
        } else {
            lockRepository.updateLockUser(user.copy(isUnlocked = false))
        }
    }
}
