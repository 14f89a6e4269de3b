/*
 * Builds KeySetData by encrypting one key set under two derived keys and combining fields from
 * both results.
 */
@file:JvmName("KeySetDataKt")

package com.zalvono.c2.encryptionkey.register

import com.zalvono.c2.encryptionkey.api.KeySetData
import com.zalvono.c2.encryptionkey.model.keyset.KeySet
import com.zalvono.c2.encryptionkey.utils.awaitAllTyped

import javax.crypto.SecretKey

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun KeySetData.Companion.from(keySet: KeySet, ekDerivedAes: SecretKey, rkDerivedAes: SecretKey): KeySetData = coroutineScope {
    // Inside coroutineScope both encryptions run concurrently, and a failure in either cancels the
    // other.
    val (ekEncryptedKS, rkEncryptedKS) = awaitAllTyped(
        async { keySet.encryptedWith(ekDerivedAes) },
        async { keySet.encryptedWith(rkDerivedAes) }
    )
    // Only the ekDerivedAes result supplies the public key; the rkDerivedAes result contributes
    // its AES and private keys.
    return@coroutineScope KeySetData(
        ekEncryptedKS.aesKey,
        ekEncryptedKS.rsaPrivateKey,
        keySet.aesId,
        ekEncryptedKS.rsaPublicKey,
        rkEncryptedKS.aesKey,
        rkEncryptedKS.rsaPrivateKey,
        keySet.rsaId
    )
}
