/*
 * Walks the lock states of a signed-in Koin graph with one registered passphrase. The steps run in
 * this order: online unlock, lock, offline unlock with a wrong key and then the right one,
 * biometric unlock after a normal lock, and finally a forced lock after which neither offline nor
 * biometric unlock works. Each step is checked through LockRepository.isUnlocked,
 * KeychainRepository.keychain or the C2Result the use case returns. Every step depends on the
 * state the previous one left.
 */
package com.zalvono.c2.password.data

import com.zalvono.c2.encryptionkey.C2EncryptionKey
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.lock.repository.LockRepository
import com.zalvono.c2.password.data.lock.usecase.LockUseCase
import com.zalvono.c2.password.data.lock.usecase.UnlockOfflineUseCase
import com.zalvono.c2.password.data.lock.usecase.UnlockOnlineUseCase
import com.zalvono.c2.password.data.lock.usecase.UnlockWithBiometricsUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LockRepositoryTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun locksAndUnlocksOnlineOfflineAndWithTheDerivedKey() = runBlocking {
        // Each test builds its own graph, and stop clears it afterwards so the next startKoin
        // succeeds.
        val koin = signedInKoin()
        val passphrase = "correct horse battery staple"
        koin.get<C2EncryptionKey>().register(passphrase)
        val lockRepository = koin.get<LockRepository>()
        val keychain = koin.get<KeychainRepository>()

        assertEquals(C2Result.success(), koin.get<UnlockOnlineUseCase>()(passphrase))
        assertTrue(lockRepository.isUnlocked.first())
        assertNotNull(keychain.keychain.value)

        // Locking drops the keychain but keeps the lock user, so the key opens it offline; a wrong key does not.
        koin.get<LockUseCase>()()
        assertFalse(lockRepository.isUnlocked.first())
        assertNull(keychain.keychain.value)
        // The failed attempt must leave the state locked, which the next assertion confirms before
        // the right key is tried.
        assertTrue(koin.get<UnlockOfflineUseCase>()("wrong key") is C2Result.Error)
        assertFalse(lockRepository.isUnlocked.first())
        assertEquals(C2Result.success(), koin.get<UnlockOfflineUseCase>()(passphrase))
        assertTrue(lockRepository.isUnlocked.first())

        // Biometrics unlock through the derived key kept in the key store at the online unlock.
        koin.get<LockUseCase>()()
        assertEquals(C2Result.success(), koin.get<UnlockWithBiometricsUseCase>()())
        assertNotNull(keychain.keychain.value)

        // A forced lock removes the lock user and the derived key: neither offline nor biometrics unlock is left.
        koin.get<LockUseCase>()(force = true)
        // After a forced lock the lock user is gone, which is why the same passphrase that worked
        // offline before now fails.
        assertNull(lockRepository.getLockUser().first())
        assertTrue(koin.get<UnlockOfflineUseCase>()(passphrase) is C2Result.Error)
        assertTrue(koin.get<UnlockWithBiometricsUseCase>()() is C2Result.Error)
    }
}
