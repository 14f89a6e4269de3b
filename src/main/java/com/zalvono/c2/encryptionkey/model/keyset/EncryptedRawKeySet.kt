/*
 * Holds encrypted key material as strings and rebuilds live keys from it. The AES key and RSA
 * private key go through AesByteArray and are decrypted with the caller's key, while the RSA
 * public key is only Base64-decoded.
 */
package com.zalvono.c2.encryptionkey.model.keyset

import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.crypto.model.AesByteArray
import com.zalvono.c2.crypto.utils.base64Decoded
import com.zalvono.c2.crypto.utils.decryptedWith
import java.util.UUID
import javax.crypto.SecretKey

open class EncryptedRawKeySet(
    val aesKey: String,
    val rsaPublicKey: String,
    val rsaPrivateKey: String,
) {
    open fun decryptedWith(key: SecretKey): RawKeySet {
        return RawKeySet(
            aesKey = Crypto.importAesKey(AesByteArray.from(aesKey).decryptedWith(key)),
            rsaKeyPair = Crypto.importRsaKeyPair(
                publicKeyData = rsaPublicKey.base64Decoded(),
                privateKeyData = AesByteArray.from(rsaPrivateKey).decryptedWith(key)
            )
        )
    }

    /**
     * Each call draws two new random UUIDs, so repeated calls give different ids for the same key
     * material.
     */
    fun withDummyId(): EncryptedKeySet {
        return EncryptedKeySet(
            aesId = UUID.randomUUID().toString(),
            rsaId = UUID.randomUUID().toString(),
            aesKey = aesKey,
            rsaPubKey = rsaPublicKey,
            rsaPriKey = rsaPrivateKey
        )
    }
}
