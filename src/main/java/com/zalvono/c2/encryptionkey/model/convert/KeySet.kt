/*
 * Builds the SharedKeySet API model from an EncryptedKeySet. It copies both key ids, the
 * still-encrypted AES key and the RSA key pair without transforming them.
 */
package com.zalvono.c2.encryptionkey.model.convert

import com.zalvono.c2.encryptionkey.api.SharedKeySet
import com.zalvono.c2.encryptionkey.model.keyset.EncryptedKeySet

fun SharedKeySet.Companion.from(encryptedKS: EncryptedKeySet): SharedKeySet {
    val aesId = encryptedKS.aesId
    val rsaId = encryptedKS.rsaId
    val aesKey = encryptedKS.aesKey
    val rsaPublicKey = encryptedKS.rsaPublicKey
    val rsaPrivateKey = encryptedKS.rsaPrivateKey
    return SharedKeySet(
        aesKey = aesKey,
        aesKeyId = aesId,
        privateKey = rsaPrivateKey,
        publicKey = rsaPublicKey,
        rsaKeyId = rsaId
    )
}
