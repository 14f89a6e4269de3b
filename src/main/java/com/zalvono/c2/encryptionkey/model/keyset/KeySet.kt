/*
 * Pairs live AES and RSA keys with string ids. Encryption reuses the parent's conversion and then
 * carries both ids over, so a round trip through EncryptedKeySet.decryptedWith keeps the same ids.
 */
package com.zalvono.c2.encryptionkey.model.keyset

import java.security.KeyPair
import java.util.UUID
import javax.crypto.SecretKey

class KeySet(
    val aesId: String,
    val rsaId: String,
    aesKey: SecretKey,
    rsaKeyPair: KeyPair
) : RawKeySet(
    aesKey = aesKey,
    rsaKeyPair = rsaKeyPair
) {
    override fun encryptedWith(key: SecretKey): EncryptedKeySet {
        val encryptedRawKey = super.encryptedWith(key)
        return EncryptedKeySet(
            aesId = aesId,
            rsaId = rsaId,
            aesKey = encryptedRawKey.aesKey,
            rsaPubKey = encryptedRawKey.rsaPublicKey,
            rsaPriKey = encryptedRawKey.rsaPrivateKey
        )
    }

    companion object {
        /**
         * Generates fresh AES and RSA keys, then gives each its own new random UUID id.
         */
        @DummyKeySetId
        fun generate(): KeySet {
            val rawKeySet = RawKeySet.generate()
            return KeySet(
                aesId = UUID.randomUUID().toString(),
                rsaId = UUID.randomUUID().toString(),
                aesKey = rawKeySet.aesKey,
                rsaKeyPair = rawKeySet.rsaKeyPair
            )
        }
    }
}
