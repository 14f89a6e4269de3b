/*
 * Creates and reads plus keys through PasswordApi, running each call inside passwordRequest so the
 * caller gets a C2Result. createPlusKey turns the parameters into migration models and posts them
 * all in one body. getPlusKey reads the response key and renames its fields into a PlusKeyModel.
 */
package com.zalvono.c2.password.data.password.pluskey.datasource.remote

import com.zalvono.c2.password.core.common.PasswordRemoteDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.network.password.PasswordApi
import com.zalvono.c2.password.core.network.password.PlusKeyMigrationModel
import com.zalvono.c2.password.core.network.password.PostPlusKeysV1Body
import com.zalvono.c2.password.data.password.pluskey.model.CreatePlusKeyParams
import com.zalvono.c2.password.data.password.pluskey.model.PlusKeyModel
import com.zalvono.c2.password.data.password.pluskey.model.from

internal class PasswordPlusKeyDataSource(
    private val passwordApi: PasswordApi,
) : PasswordRemoteDataSource, RemotePlusKeyDataSource {

    override suspend fun createPlusKey(keys: List<CreatePlusKeyParams>): C2Result<Unit> {
        return passwordRequest {
            // All keys go out in a single request, and an empty list still posts a body with an
            // empty plusKeys.
            val aesKeys = keys.map { PlusKeyMigrationModel.from(it) }
            val body = PostPlusKeysV1Body(plusKeys = aesKeys)
            passwordApi.postPlusKeysV1(body)
        }
    }

    override suspend fun getPlusKey(): C2Result<PlusKeyModel?> {
        return passwordRequest {
            val response = passwordApi.getPlusKeyV1()
            // When the response has no key, the lambda returns null at once instead of building a
            // model.
            val key = response.key ?: return@passwordRequest null
            // Response names are renamed here: aesKeyId becomes aesId, publicKey becomes rsaPubKey
            // and privateKey becomes rsaPriKey.
            PlusKeyModel(
                encryptionKeyId = key.encryptionKeyId,
                aesId = key.aesKeyId,
                aesKey = key.aesKey,
                rsaId = key.rsaKeyId,
                rsaPubKey = key.publicKey,
                rsaPriKey = key.privateKey,
            )
        }
    }
}
