/*
 * Holds the inputs for creating a plus key and turns them into the network migration model,
 * copying both ids and taking the AES key and RSA key pair from the encrypted key set.
 */
package com.zalvono.c2.password.data.password.pluskey.model

import com.zalvono.c2.encryptionkey.model.keyset.EncryptedRawKeySet
import com.zalvono.c2.password.core.network.password.PlusKeyMigrationModel

data class CreatePlusKeyParams(
    val accountId: String,
    val encryptionKeyId: String,
    val encryptedRawKeySet: EncryptedRawKeySet,
)

/**
 * Field names change here: rsaPrivateKey becomes privateKey and rsaPublicKey becomes publicKey.
 */
internal fun PlusKeyMigrationModel.Companion.from(params: CreatePlusKeyParams): PlusKeyMigrationModel {
    return PlusKeyMigrationModel(
        accountId = params.accountId,
        encryptionKeyId = params.encryptionKeyId,
        aesKey = params.encryptedRawKeySet.aesKey,
        privateKey = params.encryptedRawKeySet.rsaPrivateKey,
        publicKey = params.encryptedRawKeySet.rsaPublicKey,
    )
}
