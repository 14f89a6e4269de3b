/*
 * Derives an AES key with PBKDF2 and uses it to encrypt a verification text in CBC mode. It keeps
 * the key, the ciphertext and the derivation inputs together.
 */
package com.zalvono.c2.encryptionkey.crypto

import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.crypto.utils.encryptedCbcWith

import javax.crypto.SecretKey

data class EncryptPbkdfData(
    val derivedAes: SecretKey,
    val cipherText: String,
    val keyIterations: Long,
    val salt: String
) {
    companion object {
        fun from(key: String, salt: String, keyIterations: Long, verificationText: String): EncryptPbkdfData {
            // As in decryption, toInt() keeps only the low 32 bits of keyIterations, so both sides
            // must use values within Int range.
            val derivedAes = Crypto.deriveAesKeyWithPbkdf2(key, salt, keyIterations.toInt())
            val cipherText = verificationText.encryptedCbcWith(derivedAes)
            return EncryptPbkdfData(
                derivedAes = derivedAes,
                cipherText = cipherText,
                keyIterations = keyIterations,
                salt = salt
            )
        }
    }
}
