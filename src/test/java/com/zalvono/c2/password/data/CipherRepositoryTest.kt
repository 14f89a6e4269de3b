/*
 * Round-trips one login cipher through the data layer of the signed-in Koin graph that
 * signedInKoin builds. It subscribes the account to the free plan, then registers a passphrase and
 * unlocks online to obtain the keychain. The cipher is encrypted under a fresh AES key, that key
 * is wrapped by the keychain, and the result is stored through CipherModelRepository. The stored
 * model is then decrypted and handed to CipherRepository. The ciphers flow must then yield the new
 * id with the original data and vault.
 */
package com.zalvono.c2.password.data

import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.encryptionkey.C2EncryptionKey
import com.zalvono.c2.password.core.common.encryptKey
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import com.zalvono.c2.password.core.network.password.Metadata
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.lock.usecase.UnlockOnlineUseCase
import com.zalvono.c2.password.data.password.cipher.model.base.EncryptedCipher
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.cipher.util.decrypt
import com.zalvono.c2.password.data.password.cipher.util.encryptedWith
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CipherRepositoryTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun aSavedCipherIsReadBackDecrypted() = runBlocking {
        val koin = signedInKoin()
        // The service keeps items only for an account on a plan: the free one, as a new user is given.
        assertEquals(C2Result.success(), koin.get<AccountRepository>().subscribeFreePlan(Metadata()))
        koin.get<C2EncryptionKey>().register("correct horse battery staple")
        // The online unlock is what fills KeychainRepository.keychain, so the !! on the next line
        // depends on it succeeding.
        koin.get<UnlockOnlineUseCase>()("correct horse battery staple")
        val keychain = koin.get<KeychainRepository>().keychain.value!!

        // Sealed as the app seals a personal cipher: its own key, wrapped by the keychain.
        val cipher = Cipher.empty(CipherType.Login, "my-vault").copy(data = LoginCipherData(name = "Mail", username = "alice", password = "s3cret"))
        val cipherKey = Crypto.generateAesKey()
        // wrapped supplies the key id and the encrypted key bytes of the EncryptedCipher. sealed
        // supplies every other field.
        val wrapped = keychain.encryptKey(cipherKey)
        val sealed = cipher.encryptedWith(cipherKey)
        val models = koin.get<CipherModelRepository>()
        val id = models.createCipher(EncryptedCipher(sealed.addonsAttachments, sealed.attachments, sealed.cipherLastModifiedAt,
            sealed.encryptedData, sealed.dataVersion, wrapped.encryptionKeyId, wrapped.data, sealed.meta, emptyList(), sealed.type)).successData

        val cipherRepository = koin.get<CipherRepository>()
        // updateCipher gets the cipher decrypted from what the store returned, so the assertions
        // cover the stored form rather than the in-memory original.
        cipherRepository.updateCipher(keychain.decrypt(models.getCipherModel(id).successData))
        // first waits for the first emitted map that contains the id, rather than taking whatever
        // map is current.
        val read = cipherRepository.ciphers.first { id in it }.getValue(id)
        assertEquals(cipher.data, read.data)
        assertEquals("my-vault", read.vaultId)
    }
}
