/*
 * Builds DecryptPbkdfData from the server's pre-verify salt, iteration count and cipher text. Two
 * methods pass a user-typed key string with that material to DecryptPbkdfData.from. The third
 * skips that step and decrypts the cipher text itself. No state is kept, so each call fetches the
 * material again.
 */
package com.zalvono.c2.encryptionkey.feature

import com.zalvono.c2.crypto.utils.decryptedCbcWith
import com.zalvono.c2.encryptionkey.api.EncryptionKeyApi
import com.zalvono.c2.encryptionkey.crypto.DecryptPbkdfData
import javax.crypto.SecretKey

class PreVerify(
    private val api: EncryptionKeyApi,
) {
    suspend fun withEncryptionKey(encryptionKey: String): DecryptPbkdfData {
        val preVerifyV2 = api.getPreVerifyV2()
        return DecryptPbkdfData.from(encryptionKey, preVerifyV2.salt, preVerifyV2.keyIteration, preVerifyV2.cipherText)
    }

    suspend fun withRecoveryKey(recoveryKey: String): DecryptPbkdfData {
        val recoverKeyPreVerifyV2 = api.getRecoveryKeyPreVerifyV2()
        return DecryptPbkdfData.from(recoveryKey, recoverKeyPreVerifyV2.salt, recoverKeyPreVerifyV2.keyIteration, recoverKeyPreVerifyV2.cipherText)
    }

    suspend fun withEkDerivedAes(key: SecretKey): DecryptPbkdfData {
        val preVerifyV2 = api.getPreVerifyV2()
        // The given AES key opens the cipher text directly in CBC mode.
        val rawKey = preVerifyV2.cipherText.decryptedCbcWith(key)

        return DecryptPbkdfData(key, rawKey, preVerifyV2.keyIteration, preVerifyV2.salt)
    }
}
