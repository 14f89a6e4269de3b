/*
 * Holds a live AES secret key and RSA key pair without ids. encryptedWith encrypts the encoded AES
 * key and private key with the given key and Base64-encodes both, while the public key is
 * Base64-encoded without encryption; EncryptedRawKeySet.decryptedWith reverses these steps.
 */
package com.zalvono.c2.encryptionkey.model.keyset

import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.crypto.utils.base64Encoded
import com.zalvono.c2.crypto.utils.encryptedWith
import java.security.KeyPair
import java.security.PrivateKey
import java.security.PublicKey
import java.util.UUID
import javax.crypto.SecretKey

open class RawKeySet(
    open val aesKey: SecretKey,
    open val rsaKeyPair: KeyPair
) {
    /**
     * Both shortcuts read through rsaKeyPair, so a subclass overriding rsaKeyPair changes them
     * too.
     */
    val publicKey: PublicKey
        get() = rsaKeyPair.public

    val privateKey: PrivateKey
        get() = rsaKeyPair.private

    open fun encryptedWith(key: SecretKey): EncryptedRawKeySet {
        return EncryptedRawKeySet(
            aesKey = aesKey.encoded.encryptedWith(key).base64Encoded(),
            rsaPublicKey = publicKey.base64Encoded(),
            rsaPrivateKey = privateKey.encoded.encryptedWith(key).base64Encoded()
        )
    }

    @DummyKeySetId
    fun withDummyId(): KeySet {
        return KeySet(
            aesId = UUID.randomUUID().toString(),
            rsaId = UUID.randomUUID().toString(),
            aesKey = aesKey,
            rsaKeyPair = rsaKeyPair
        )
    }

    companion object {
        fun generate(): RawKeySet {
            return RawKeySet(
                aesKey = Crypto.generateAesKey(),
                rsaKeyPair = Crypto.generateRsaKeyPair()
            )
        }
    }
}
