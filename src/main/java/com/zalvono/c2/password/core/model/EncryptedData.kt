/*
 * Holds a ciphertext string tagged with the id of the key that produced it, and decrypts it by
 * finding a matching key set in a given list. A match on an AES id wins over a match on an RSA id,
 * and no match throws KeyNotFoundException. The string helpers turn the resulting bytes into text
 * as UTF-8.
 */
package com.zalvono.c2.password.core.model

import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.crypto.model.AesByteArray
import com.zalvono.c2.crypto.utils.base64Decoded
import com.zalvono.c2.encryptionkey.model.exception.KeyNotFoundException
import com.zalvono.c2.encryptionkey.model.keyset.KeySet

data class EncryptedData(
    val data: String,
    val encryptionKeyId: String
) {
    fun decryptedToByteArrayWith(keySets: List<KeySet>): ByteArray {
        // Both lookups run up front, so if one key set's ids match in both roles, the when below
        // takes the AES branch.
        val aesKeySet = keySets.firstOrNull { keySet -> keySet.aesId == encryptionKeyId }
        val rsaKeySet = keySets.firstOrNull { keySet -> keySet.rsaId == encryptionKeyId }

        return when {
            aesKeySet != null -> {
                val aesByteArray = AesByteArray.from(data)
                Crypto.decryptAesGcm(aesKeySet.aesKey, aesByteArray)
            }

            // The RSA branch Base64-decodes the whole string and decrypts it with the key pair's
            // private key.
            rsaKeySet != null -> {
                val key = rsaKeySet.rsaKeyPair.private
                val encrypted = data.base64Decoded()
                Crypto.decryptRsaOaep(key, encrypted)
            }

            else -> throw KeyNotFoundException(encryptionKeyId)
        }
    }

    fun decryptedWith(keySets: List<KeySet>): String {
        return decryptedToByteArrayWith(keySets).decodeToString()
    }

    fun decryptedWith(keySet: KeySet): String {
        return decryptedWith(listOf(keySet))
    }
}
