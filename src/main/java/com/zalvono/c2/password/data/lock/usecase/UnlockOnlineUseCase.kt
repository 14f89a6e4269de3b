/*
 * Unlocks by verifying the entered key with no cache, then stores what offline unlocks need later.
 * The verify result supplies three values: its cache goes into a new LockUser keyed by session.id,
 * its keychain into keychainRepository, and its derived key into derivedKeyDataSource.
 */
package com.zalvono.c2.password.data.lock.usecase

import com.zalvono.c2.encryptionkey.C2EncryptionKey
import com.zalvono.c2.encryptionkey.keystore.DerivedKeyDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.data.lock.model.LockUser
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.lock.repository.LockRepository

class UnlockOnlineUseCase(
    private val session: Session,
    private val c2EncryptionKey: C2EncryptionKey,
    private val derivedKeyDataSource: DerivedKeyDataSource,
    private val keychainRepository: KeychainRepository,
    private val lockRepository: LockRepository,
) {
    suspend operator fun invoke(encryptionKey: String): C2Result<Unit> {
        // Only verify is guarded here. Exceptions from the later writes are not turned into
        // C2Result.Error; they reach the caller.
        val result = try {
            c2EncryptionKey.verify(encryptionKey)
        } catch (e: Exception) {
            return C2Result.Error(e)
        }

        // The user is built fresh rather than copied, so the cache from this verify is the one
        // later offline unlocks check against.
        lockRepository.updateLockUser(
            LockUser(
                id = session.id,
                lastActivity = System.currentTimeMillis(),
                verificationCache = result.cache,
                isUnlocked = true,
            ),
        )
        keychainRepository.updateKeychain(result.keychain)
        // The derived key is stored under session.id, the same id used as the lock user's id.
        derivedKeyDataSource.store(session.id, result.derivedKey)

        return C2Result.success()
    }
}
