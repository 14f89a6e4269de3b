/*
 * Derives an AES key with PBKDF2 from a key string, salt and iteration count, then decrypts the
 * given ciphertext in CBC mode with that key. It keeps the key, the recovered text and the
 * derivation inputs together.
 */
package com.zalvono.c2.encryptionkey.crypto

import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.crypto.utils.decryptedCbcWith

import javax.crypto.SecretKey

data class DecryptPbkdfData(
    val derivedAes: SecretKey,
    val verificationText: String,
    val keyIterations: Long,
    val salt: String
) {
    companion object {
        fun from(key: String, salt: String, keyIterations: Long, cipherText: String): DecryptPbkdfData {
            // keyIterations is narrowed with toInt(), so a Long beyond Int range wraps: 4294968296
            // becomes 1000.
            val derivedAes = Crypto.deriveAesKeyWithPbkdf2(key, salt, keyIterations.toInt())
            val verificationText = cipherText.decryptedCbcWith(derivedAes)
            return DecryptPbkdfData(
                derivedAes = derivedAes,
                verificationText = verificationText,
                keyIterations = keyIterations,
                salt = salt
            )
        }
    }
}
