/*
 * Extension helpers encrypt strings and AES keys under a keychain's newest key set, recording that
 * set's id with the Base64 ciphertext. Decryption is given every key set plus the pre-shared key,
 * so data written under older keys can still be read.
 */
@file:JvmName("KeychainKt")

package com.zalvono.c2.password.core.common

import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.crypto.utils.encryptedWith
import com.zalvono.c2.encryptionkey.model.keychain.Keychain
import com.zalvono.c2.encryptionkey.model.keyset.KeySet
import com.zalvono.c2.password.core.model.EncryptedData

import javax.crypto.SecretKey

/**
 * listOfNotNull drops an absent pre-shared key, which leaves just the regular key sets.
 */
val Keychain.keySetsForDecryption: List<KeySet>
    get() = keySets + listOfNotNull(preSharedKey)

fun KeySet.encryptData(data: String): EncryptedData {
    val encryptedData = data.toByteArray().encryptedWith(aesKey).base64Encoded()
    return EncryptedData(data = encryptedData, encryptionKeyId = aesId)
}

/**
 * New data always uses latestKeySet, never older sets.
 */
fun Keychain.encryptData(data: String): EncryptedData = latestKeySet.encryptData(data)

fun Keychain.decryptData(encryptedData: EncryptedData): String {
    return encryptedData.decryptedWith(keySetsForDecryption)
}

fun Keychain.decryptToByteArray(encryptedData: EncryptedData): ByteArray {
    return encryptedData.decryptedToByteArrayWith(keySetsForDecryption)
}

/**
 * The raw encoded key bytes are encrypted and labelled with latestAesId.
 */
fun Keychain.encryptKey(key: SecretKey): EncryptedData {
    val encryptedData = Crypto.encryptAesGcm(latestAes, key.encoded).base64Encoded()
    return EncryptedData(data = encryptedData, encryptionKeyId = latestAesId)
}

/**
 * The decrypted bytes are imported back as an AES SecretKey.
 */
fun Keychain.decryptKey(encryptedData: EncryptedData): SecretKey {
    return Crypto.importAesKey(encryptedData.decryptedToByteArrayWith(keySetsForDecryption))
}
