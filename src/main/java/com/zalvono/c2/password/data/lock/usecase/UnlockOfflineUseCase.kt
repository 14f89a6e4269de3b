/*
 * Unlocks without the network by checking the entered key against the verification cache saved on
 * the stored lock user. On success the keychain is installed and the user is marked unlocked with
 * a fresh activity time. Any exception thrown inside the try becomes a C2Result.Error.
 */
package com.zalvono.c2.password.data.lock.usecase

import com.zalvono.c2.encryptionkey.C2EncryptionKey
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.lock.repository.LockRepository
import kotlinx.coroutines.flow.first

class UnlockOfflineUseCase(
    private val c2EncryptionKey: C2EncryptionKey,
    private val keychainRepository: KeychainRepository,
    private val lockRepository: LockRepository,
) {
    suspend operator fun invoke(encryptionKey: String): C2Result<Unit> {
        // With no saved user there is no cache to verify against, so the unlock fails at once.
        val user = lockRepository.getLockUser().first()
            ?: return C2Result.Error(Exception("No lock user found"))

        return try {
            val keychain = c2EncryptionKey.verify(
                encryptionKey = encryptionKey,
                cache = user.verificationCache,
            )
            keychainRepository.updateKeychain(keychain)
            // Reached only if verify and updateKeychain did not throw.
            lockRepository.updateLockUser(
                user.copy(
                    lastActivity = System.currentTimeMillis(),
                    isUnlocked = true,
                ),
            )

            C2Result.success()
        } catch (e: Exception) {
            C2Result.Error(e)
        }
    }
}
