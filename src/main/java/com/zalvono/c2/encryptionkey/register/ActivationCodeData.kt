/*
 * Generates a new top-level key and RSA key pair for a given key set, then encrypts them in two
 * layers: the top-level key under a caller's key, the rest under the top-level key.
 */
package com.zalvono.c2.encryptionkey.register

import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.crypto.utils.encryptedWith
import com.zalvono.c2.encryptionkey.model.keyset.RawKeySet

import java.security.KeyPair

import javax.crypto.SecretKey

class ActivationCodeData(
    val topLevelKey: SecretKey,
    val rsaKeyPair: KeyPair,
    val preSharedKey: RawKeySet
) {

    companion object {

        fun generateWith(pskKS: RawKeySet): ActivationCodeData {
            val tlk = Crypto.generateAesKey()
            val rsaKeyPair = Crypto.generateRsaKeyPair()

            return ActivationCodeData(tlk, rsaKeyPair, pskKS)
        }
    }

    /**
     * Anyone holding regAes can recover the top-level key, and through it the public key, private
     * key and key set.
     */
    fun encryptedWith(regAes: SecretKey): EncryptedActivationCodeData {
        val regAesEncryptedTlk =
            topLevelKey.encoded.encryptedWith(regAes).base64Encoded()

        val tlkEncryptedPub =
            rsaKeyPair.public.encoded.encryptedWith(topLevelKey).base64Encoded()

        val tlkEncryptedPri =
            rsaKeyPair.private.encoded.encryptedWith(topLevelKey).base64Encoded()

        // Unlike the key pair, the key set uses its own encryptedWith and is not Base64-encoded
        // here.
        val tlkEncryptedPskKS = preSharedKey.encryptedWith(topLevelKey)

        return EncryptedActivationCodeData(
            regAesEncryptedTlk,
            tlkEncryptedPskKS,
            tlkEncryptedPub,
            tlkEncryptedPri
        )
    }
}
