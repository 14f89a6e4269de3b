/*
 * Turns an encrypted keychain into a usable Keychain, given an AES key derived elsewhere. Each
 * encrypted key set is decrypted through mapAsync on Dispatchers.Default. Only after that is the
 * pre-shared key resolved, because unwrapping it needs the key sets that were just decrypted.
 */
package com.zalvono.c2.encryptionkey.model.keychain

import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.crypto.model.AesByteArray
import com.zalvono.c2.crypto.utils.base64Decoded
import com.zalvono.c2.encryptionkey.api.C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId
import com.zalvono.c2.encryptionkey.model.convert.from
import com.zalvono.c2.encryptionkey.model.keyset.EncryptedKeySet
import com.zalvono.c2.encryptionkey.model.keyset.KeySet
import com.zalvono.c2.encryptionkey.utils.mapAsync

import java.security.KeyPair

import javax.crypto.SecretKey

import kotlinx.coroutines.Dispatchers

internal suspend fun EncryptedKeychain.decryptedWith(ekDerivedAesKey: SecretKey): Keychain {
    val keySets = keySetList.mapAsync(Dispatchers.Default) { EncryptedKeySet.from(it).decryptedWith(ekDerivedAesKey) }
    return Keychain(
        keySets = keySets,
        preSharedKey = preSharedKey?.decryptedWith(keySets)
    )
}

// Uses the key set whose AES id matches directly, otherwise unwraps through the key set whose RSA id matches.
internal fun C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId.decryptedWith(keySets: List<KeySet>): KeySet {
    // If ids repeat, the first matching key set in list order wins, and an AES match takes the
    // branch below even when an RSA match also exists.
    val encryptionKeySet = keySets.firstOrNull { encryptionKeyId == it.aesId }
    val edekSet = keySets.firstOrNull { encryptionKeyId == it.rsaId }

    return when {
        encryptionKeySet != null -> EncryptedKeySet.from(this).decryptedWith(
            key = encryptionKeySet.aesKey
        )

        edekSet != null -> {
            // The stored AES key is unwrapped with RSA-OAEP. It is then used with AES-GCM to
            // recover the RSA private key, and the public key is imported from base64 as it is.
            val rsaPrivateKey = edekSet.rsaKeyPair.private

            val aesKey = Crypto.importAesKey(
                Crypto.decryptRsaOaep(
                    rsaPrivateKey, this.aesKey.base64Decoded()
                )
            )
            val rsaPrivateKeyBytes = Crypto.decryptAesGcm(aesKey, AesByteArray.from(privateKey))
            val rsaPrivateKeyImported = Crypto.importPrivateKey(rsaPrivateKeyBytes)
            val rsaPublicKeyImported = Crypto.importPublicKey(publicKey.base64Decoded())

            KeySet(
                aesId = aesKeyId,
                aesKey = aesKey,
                rsaId = rsaKeyId,
                rsaKeyPair = KeyPair(rsaPublicKeyImported, rsaPrivateKeyImported)
            )
        }

        else -> error("No key set found for encryptionKeyId: $encryptionKeyId")
    }
}
