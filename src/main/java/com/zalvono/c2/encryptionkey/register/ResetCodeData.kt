/*
 * Builds reset-code material: a fresh AES key encrypts a raw key set, and that key's bytes are
 * encrypted with an RSA public key taken from a server key set response. generateFrom returns the
 * plain AES key together with both encrypted forms and the RSA key id.
 */
package com.zalvono.c2.encryptionkey.register

import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.crypto.utils.base64Decoded
import com.zalvono.c2.crypto.utils.base64Encoded
import com.zalvono.c2.crypto.utils.encryptedWith
import com.zalvono.c2.encryptionkey.api.PublicKeySetResponse
import com.zalvono.c2.encryptionkey.model.keyset.EncryptedRawKeySet
import com.zalvono.c2.encryptionkey.model.keyset.RawKeySet

import javax.crypto.SecretKey

class ResetCodeData(
    // random generated AES
    val rcAes: SecretKey,

    val encryptionKeyId: String,

    // encrypted by the server RSA public key
    val resetCodeAes: String,

    // encrypt by reset aes
    val resetCodeKS: EncryptedRawKeySet
) {
    companion object {
        fun generateFrom(regKS: RawKeySet, saPubKS: PublicKeySetResponse) : ResetCodeData {

            // generate AES for reset code and encrypt with server pub key
            val rsaPublicKey = Crypto.importPublicKey(saPubKS.publicKey.base64Decoded())
            val aesKey = Crypto.generateAesKey()
            // The raw AES bytes are RSA-encrypted, then base64 encoded into a string.
            val resetCodeAes = aesKey.encoded.encryptedWith(rsaPublicKey).base64Encoded()
            // The key set is encrypted with that same aesKey, so rcAes and resetCodeAes hold one
            // key.
            val resetCodeKS = regKS.encryptedWith(aesKey)


            // encryptionKeyId records which RSA key produced resetCodeAes.
            return ResetCodeData(
                rcAes = aesKey,
                encryptionKeyId = saPubKS.rsaKeyId,
                resetCodeAes = resetCodeAes,
                resetCodeKS = resetCodeKS
            )
        }
    }
}
