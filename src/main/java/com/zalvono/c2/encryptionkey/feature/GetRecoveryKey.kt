/*
 * Retrieves a recovery key in two steps: a fresh PreVerify turns either an encryption key string
 * or an already derived AES key into verification text plus a derived AES key. The verification
 * text is posted to the API, and the returned recovery key is CBC-decrypted with that same derived
 * key.
 */
package com.zalvono.c2.encryptionkey.feature

import com.zalvono.c2.crypto.utils.decryptedCbcWith
import com.zalvono.c2.encryptionkey.api.EncryptionKeyApi
import com.zalvono.c2.encryptionkey.api.PostGetRecoveryKeyV1Body
import com.zalvono.c2.encryptionkey.crypto.DecryptPbkdfData

import javax.crypto.SecretKey

class GetRecoveryKey(
    private val api: EncryptionKeyApi
) {

    suspend fun withEncryptionKey(encryptionKey: String): String {
        val preVerify = PreVerify(api = api)
        val decryptPbkdfData = preVerify.withEncryptionKey(encryptionKey)
        return getRecoveryKey(decryptPbkdfData)
    }

    /**
     * Skips deriving the key from a string: PreVerify starts from the supplied SecretKey, then the
     * shared recovery-key step runs unchanged.
     */
    suspend fun withEkDerivedAes(key: SecretKey): String {
        val preVerify = PreVerify(api = api)
        val decryptPbkdfData = preVerify.withEkDerivedAes(key)
        return getRecoveryKey(decryptPbkdfData)
    }

    // Fetches the encrypted recovery key and decrypts it with the pre-verified derived AES key.
    private suspend fun getRecoveryKey(preVerifyResult: DecryptPbkdfData): String {
        val response = api.postGetRecoveryKeyV1(
            body = PostGetRecoveryKeyV1Body(
                verificationText = preVerifyResult.verificationText
            )
        )

        return response.recoveryKey.decryptedCbcWith(preVerifyResult.derivedAes)
    }
}
