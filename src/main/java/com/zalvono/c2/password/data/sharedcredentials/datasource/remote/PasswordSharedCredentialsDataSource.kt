/*
 * Fetches the shared-credentials JSON from the password API and turns it into a map from each
 * target domain to its parsed source domains. The body is read whole into a string and parsed by
 * an adapter that includes JsonAdapterFactory. Each entry is then flattened through its from/to
 * view.
 */
package com.zalvono.c2.password.data.sharedcredentials.datasource.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import com.zalvono.c2.password.core.common.PasswordRemoteDataSource
import com.zalvono.c2.password.core.common.parseTldPlusOne
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.core.network.password.PasswordApi
import com.zalvono.c2.password.data.sharedcredentials.model.SharedCredentialsData

class PasswordSharedCredentialsDataSource(private val passwordApi: PasswordApi) :
    RemoteSharedCredentialsDataSource, PasswordRemoteDataSource {

    /**
     * Built once, on first use, from a copy of moshiSingleton with the factory added. The
     * singleton itself stays unchanged.
     */
    private val adapter: JsonAdapter<List<SharedCredentialsInfo>> by lazy {
        moshiSingleton.newBuilder().add(JsonAdapterFactory).build()
            .adapter(Types.newParameterizedType(List::class.java, SharedCredentialsInfo::class.java))
    }

    override suspend fun getSharedCredentials(): C2Result<SharedCredentialsData> =
        passwordRequest {
            val result = passwordApi.sharedCredentials()!!.byteStream().use {
                it.readBytes().decodeToString()
            }.let { stringResponse ->
                adapter.fromJson(stringResponse)!!
            }.flatMap { sharedInfo ->
                sharedInfo.from.mapNotNull { it.parseTldPlusOne() }.let { fromTlds ->
                    sharedInfo.to.map { it to fromTlds }
                }
            }
            // toMap keeps the last pair for a repeated target, so earlier entries for that domain
            // are lost.
            SharedCredentialsData(System.currentTimeMillis(), result.toMap())
        }
}
