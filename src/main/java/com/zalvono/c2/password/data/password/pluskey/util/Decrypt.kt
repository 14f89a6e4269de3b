/*
 * Turns a plus-key record into a usable KeySet. It finds the keychain entry whose id matches the
 * record's encryptionKeyId, then decrypts the record's key material with that entry.
 */
package com.zalvono.c2.password.data.password.pluskey.util

import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.crypto.model.AesByteArray
import com.zalvono.c2.crypto.utils.base64Decoded
import com.zalvono.c2.encryptionkey.model.exception.KeyNotFoundException
import com.zalvono.c2.encryptionkey.model.keychain.Keychain
import com.zalvono.c2.encryptionkey.model.keyset.EncryptedKeySet
import com.zalvono.c2.encryptionkey.model.keyset.KeySet
import com.zalvono.c2.password.data.password.pluskey.model.PlusKeyModel
import java.security.KeyPair

internal fun Keychain.decrypt(key: PlusKeyModel): KeySet {
    // A match on an AES id takes precedence, and the RSA-id match is used only when no AES id
    // matches. If one entry matches on both ids, the AES path wins.
    val matchedNewKeySet = keySets.filter { it.aesId == key.encryptionKeyId }.firstOrNull()
    val matchedOldKeySet = keySets.filter { it.rsaId == key.encryptionKeyId }.firstOrNull()

    return if (matchedNewKeySet != null) {
        EncryptedKeySet(
            aesId = key.aesId,
            rsaId = key.rsaId,
            aesKey = key.aesKey,
            rsaPubKey = key.rsaPubKey,
            rsaPriKey = key.rsaPriKey,
        )
            .decryptedWith(key = matchedNewKeySet.aesKey)
    } else {
        if (matchedOldKeySet == null) {
            throw KeyNotFoundException(key.encryptionKeyId)
        }

        // RSA path: the record's AES key is base64 text that is RSA-OAEP encrypted for the matched
        // set's private key. The unwrapped AES key then decrypts the private key with AES-GCM,
        // while the public key is only base64 decoded.
        val plusAesKey = Crypto.importAesKey(Crypto.decryptRsaOaep(matchedOldKeySet.rsaKeyPair.private, key.aesKey.base64Decoded()))

        val plusKeyPairPrivateEncoded = Crypto.decryptAesGcm(plusAesKey, AesByteArray.from(key.rsaPriKey))
        val plusKeyPairPrivate = Crypto.importPrivateKey(plusKeyPairPrivateEncoded)
        val plusKeyPairPublic = Crypto.importPublicKey(key.rsaPubKey.base64Decoded())

        KeySet(key.aesId, key.rsaId, plusAesKey, KeyPair(plusKeyPairPublic, plusKeyPairPrivate))
    }
}
