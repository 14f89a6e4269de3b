/*
 * Adds AES and RSA ids to the encrypted key strings; decryption delegates to the parent for the
 * key material, then copies both ids unchanged onto the resulting KeySet.
 */
package com.zalvono.c2.encryptionkey.model.keyset

import javax.crypto.SecretKey

class EncryptedKeySet(
    val aesId: String,
    val rsaId: String,
    aesKey: String,
    rsaPubKey: String,
    rsaPriKey: String
) : EncryptedRawKeySet(
    aesKey = aesKey,
    rsaPublicKey = rsaPubKey,
    rsaPrivateKey = rsaPriKey
) {
    override fun decryptedWith(key: SecretKey): KeySet {
        val decryptedKeySet = super.decryptedWith(key)
        return KeySet(
            aesId = aesId,
            rsaId = rsaId,
            aesKey = decryptedKeySet.aesKey,
            rsaKeyPair = decryptedKeySet.rsaKeyPair
        )
    }

    companion object
}
