/*
 * Fetches the TOTP-supporting domains from the password API and parses the raw body with Moshi. It
 * stamps the result with the local time and returns it through passwordRequest as a C2Result.
 */
package com.zalvono.c2.password.data.totp.datasource.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.common.PasswordRemoteDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.core.network.password.PasswordApi
import com.zalvono.c2.password.data.totp.model.TotpData

internal class PasswordTotpDataSource(private val passwordApi: PasswordApi) :
    RemoteTotpDataSource,
    PasswordRemoteDataSource {

    /**
     * Built once per instance from the shared Moshi singleton and reused on every getTotp call.
     */
    private val adapter: JsonAdapter<DomainData> =
        moshiSingleton.adapter(DomainData::class.java)

    override suspend fun getTotp(): C2Result<TotpData> {
        return passwordRequest {
            // Reads the raw body stream directly. A missing body or a JSON null payload throws
            // NullPointerException at the !! operators.
            passwordApi.allTotpSupportingResponse().body()!!.source().let {
                val data = adapter.fromJson(it)!!
                // updatedAt is the device clock when the response is parsed, not a server time.
                TotpData(
                    updatedAt = System.currentTimeMillis(),
                    domains = data.domains
                )
            }
        }
    }

    /**
     * Mirrors the response JSON; the generated adapter requires a domains key holding a list of
     * strings.
     */
    @JsonClass(generateAdapter = true)
    data class DomainData(
        @Json(name = "domains")
        val domains: List<String>
    )
}
