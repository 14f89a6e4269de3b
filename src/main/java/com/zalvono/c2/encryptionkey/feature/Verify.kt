/*
 * Turns an encryption key into a decrypted keychain, either online or from a saved cache. Online,
 * PreVerify supplies the verification text, salt, iteration count and derived AES key. The text is
 * posted to the API, and the returned encrypted keychain is decrypted while a VerificationCache is
 * built alongside it. The cached paths make no network call: they decrypt the cached keychain with
 * a key derived again from the cached salt and iterations, or with a key the caller already holds.
 */
package com.zalvono.c2.encryptionkey.feature

import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.encryptionkey.api.EncryptionKeyApi
import com.zalvono.c2.encryptionkey.api.PostVerifyV2Body
import com.zalvono.c2.encryptionkey.model.keychain.EncryptedKeychain
import com.zalvono.c2.encryptionkey.model.keychain.Keychain
import com.zalvono.c2.encryptionkey.model.keychain.decryptedWith
import com.zalvono.c2.encryptionkey.model.verification.OnlineVerificationResult
import com.zalvono.c2.encryptionkey.model.verification.VerificationCache
import com.zalvono.c2.encryptionkey.utils.awaitAllTyped
import javax.crypto.SecretKey
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class Verify(private val api: EncryptionKeyApi) {

    // with Encryption Key (EK)
    suspend fun with(encryptionKey: String) = coroutineScope {
        val data = PreVerify(api).withEncryptionKey(encryptionKey)

        // Verify v2
        val encryptedKeychain = api.postVerifyV2(
            PostVerifyV2Body(
                verificationText = data.verificationText
            )
        ).let { response -> EncryptedKeychain.from(response) }

        // Decrypt keychain and generate verification cache in parallel
        val deferredKeychain = async {
            // The cache below keeps this keychain still encrypted, so a later offline check must
            // supply the same derived key to open it.
            encryptedKeychain.decryptedWith(data.derivedAes)
        }
        val deferredCache = async {
            // The salt and iteration count are stored so the cached overload can derive the key
            // again without calling PreVerify.
            VerificationCache(
                lastUpdate = System.currentTimeMillis(),
                salt = data.salt,
                keyIterations = data.keyIterations.toInt(),
                preVerifyText = data.verificationText,
                encryptedKeychain = encryptedKeychain
            )
        }

        // Waits for both deferred values and returns them as a pair. Inside coroutineScope, an
        // exception in either async cancels the other one and is rethrown from this call.
        val (keychain, cache) = awaitAllTyped(deferredKeychain, deferredCache)

        OnlineVerificationResult(
            keychain = keychain,
            cache = cache,
            derivedKey = data.derivedAes
        )
    }

    // with cached
    suspend fun with(encryptionKey: String, cache: VerificationCache): Keychain {
        // No request is made here. The key is derived from the cached salt and iteration count,
        // and the keychain stored in the cache is decrypted with it.
        return Crypto.deriveAesKeyWithPbkdf2(
            password = encryptionKey,
            salt = cache.salt,
            iterations = cache.keyIterations
        ).let { verify(it, cache) }
    }

    // verify with cached EK-derived AES key
    suspend fun verify(ekDerivedAes: SecretKey, cache: VerificationCache): Keychain {
        // Callers that kept derivedKey from an OnlineVerificationResult can skip the PBKDF2
        // derivation by calling this method directly.
        return cache.encryptedKeychain.decryptedWith(ekDerivedAes)
    }
}
