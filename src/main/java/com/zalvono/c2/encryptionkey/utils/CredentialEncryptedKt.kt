/*
 * Encrypts a secret separately for each credential public key. Both updateByNewKey overloads
 * convert their responses to KeySetPublicKey and pass the secret bytes to
 * updateCredentialEncryptedC2Key: either the string's UTF-8 bytes or the AES key's encoded form.
 * They then convert the results back to their own update types. updateCredentialEncryptedC2Key
 * makes one fresh AES key per call. It wraps that key under each RSA public key with OAEP,
 * encrypts the secret under it with AES-GCM, and base64-encodes both results.
 */
package com.zalvono.c2.encryptionkey.utils

import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.crypto.utils.base64Encoded
import com.zalvono.c2.encryptionkey.api.DeviceCredentialC2KeyForUpdate
import com.zalvono.c2.encryptionkey.api.DeviceCredentialC2KeyPublicKeyResponse
import com.zalvono.c2.encryptionkey.api.WebauthnCredentialC2Key
import com.zalvono.c2.encryptionkey.api.WebauthnCredentialC2KeyPublicKeyResponse
import com.zalvono.c2.encryptionkey.model.convert.from
import com.zalvono.c2.encryptionkey.model.publickey.CredentialEncryptedC2Key
import com.zalvono.c2.encryptionkey.model.publickey.KeySetPublicKey
import javax.crypto.SecretKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun List<WebauthnCredentialC2KeyPublicKeyResponse>.updateByNewKey(newEncKey: String) =
    this.map(KeySetPublicKey::from).updateCredentialEncryptedC2Key(newEncKey.encodeToByteArray())
        .map(WebauthnCredentialC2Key::from)

suspend fun List<DeviceCredentialC2KeyPublicKeyResponse>.updateByNewKey(ekDerivedAes: SecretKey) =
    this.map(KeySetPublicKey::from).updateCredentialEncryptedC2Key(ekDerivedAes.encoded)
        .map(DeviceCredentialC2KeyForUpdate::from)

suspend fun List<KeySetPublicKey>.updateCredentialEncryptedC2Key(
    c2Key: ByteArray
): List<CredentialEncryptedC2Key> = coroutineScope {
    // An empty list returns at once, so no AES key is generated.
    if (isEmpty()) {
        return@coroutineScope listOf()
    }
    // One key serves every entry in this call, and each credential gets its own RSA-wrapped copy
    // of it.
    val newAesKey = Crypto.generateAesKey()
    mapAsync(Dispatchers.Default) { key ->
        // Wrap the new AES key with the credential's public key and encrypt the C2 key with it in parallel
        val (encryptedKey, encryptedData) = awaitAllTyped(
            async {
                Crypto.encryptRsaOaep(key.key, newAesKey.encoded).base64Encoded()
            },
            async {
                Crypto.encryptAesGcm(newAesKey, c2Key).base64Encoded()
            },
        )

        // Carrying key.id over lets each result be matched back to its credential.
        CredentialEncryptedC2Key(key.id, encryptedKey, encryptedData)
    }
}
