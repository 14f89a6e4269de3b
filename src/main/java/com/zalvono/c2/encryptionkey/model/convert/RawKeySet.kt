/*
 * Wraps an EncryptedRawKeySet into the id-less models C2UserPreSharedKeyWithoutKeyId and
 * ResetCodeKeySetWithoutId. The AES key and the RSA key pair are copied as given.
 */
package com.zalvono.c2.encryptionkey.model.convert

import com.zalvono.c2.encryptionkey.api.C2UserPreSharedKeyWithoutKeyId
import com.zalvono.c2.encryptionkey.api.ResetCodeKeySetWithoutId
import com.zalvono.c2.encryptionkey.model.keyset.EncryptedRawKeySet

/**
 * The raw set carries no key ids, so only the three key values are copied.
 */
fun C2UserPreSharedKeyWithoutKeyId.Companion.from(encryptedKS: EncryptedRawKeySet): C2UserPreSharedKeyWithoutKeyId {
    val aesKey = encryptedKS.aesKey
    val rsaPublicKey = encryptedKS.rsaPublicKey
    val rsaPrivateKey = encryptedKS.rsaPrivateKey
    return C2UserPreSharedKeyWithoutKeyId(
        aesKey = aesKey,
        privateKey = rsaPrivateKey,
        publicKey = rsaPublicKey
    )
}

/**
 * Identical copy into the reset-code model.
 */
fun ResetCodeKeySetWithoutId.Companion.from(encryptedKS: EncryptedRawKeySet): ResetCodeKeySetWithoutId {
    val aesKey = encryptedKS.aesKey
    val rsaPublicKey = encryptedKS.rsaPublicKey
    val rsaPrivateKey = encryptedKS.rsaPrivateKey
    return ResetCodeKeySetWithoutId(
        aesKey = aesKey,
        privateKey = rsaPrivateKey,
        publicKey = rsaPublicKey
    )
}
