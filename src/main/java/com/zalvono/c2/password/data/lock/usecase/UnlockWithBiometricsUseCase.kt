/*
 * Unlocks using a key stored per session id: it loads the lock user and derived key, verifies the
 * key against the user's verification cache, stores the resulting keychain and marks the user
 * unlocked. Missing data or any thrown exception yields an error result.
 */
package com.zalvono.c2.password.data.lock.usecase

import com.zalvono.c2.encryptionkey.C2EncryptionKey
import com.zalvono.c2.encryptionkey.keystore.DerivedKeyDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.lock.repository.LockRepository
import kotlinx.coroutines.flow.first

class UnlockWithBiometricsUseCase(
    private val session: Session,
    private val c2EncryptionKey: C2EncryptionKey,
    private val derivedKeyDataSource: DerivedKeyDataSource,
    private val keychainRepository: KeychainRepository,
    private val lockRepository: LockRepository,
) {

    suspend operator fun invoke(): C2Result<Unit> {
        val user = lockRepository.getLockUser().first() ?: return C2Result.error("LockUser not present")
        val key = derivedKeyDataSource.load(session.id) ?: return C2Result.error("DerivedKey not present")

        return try {
            // The keychain is saved only after verify returns, so a thrown exception leaves
            // keychain and lock user unchanged.
            val verifiedKeychain = c2EncryptionKey.verify(key, user.verificationCache)
            keychainRepository.updateKeychain(verifiedKeychain)
            // Refreshing lastActivity alongside isUnlocked records the unlock time.
            lockRepository.updateLockUser(
                lockUser = user.copy(
                    lastActivity = System.currentTimeMillis(),
                    isUnlocked = true,
                )
            )
            C2Result.success()
        } catch (e: Exception) {
            C2Result.Error(e)
        }
    }
}
