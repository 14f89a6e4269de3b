/*
 * Builds each network client for a Domain by passing a shared OkHttpClient and an HTTPS base URL
 * to buildDefaultRetrofit, then wrapping the result in that client's constructor. The base URL is
 * a fixed host label put in front of the domain. PasswordApi, TransferDataSource and
 * SvcVersionDataSource all use the password host, so they differ only in the wrapper applied.
 */
package com.zalvono.c2.password.data.session

import com.zalvono.c2.auth.model.Domain
import com.zalvono.c2.encryptionkey.api.EncryptionKeyApi
import com.zalvono.c2.password.core.network.billing.BillingDataSource
import com.zalvono.c2.password.core.network.buildDefaultRetrofit
import com.zalvono.c2.password.core.network.core.CoreDataSource
import com.zalvono.c2.password.core.network.partner.PartnerDataSource
import com.zalvono.c2.password.core.network.password.PasswordApi
import com.zalvono.c2.password.core.network.svcversion.SvcVersionDataSource
import com.zalvono.c2.password.core.network.transfer.TransferDataSource
import okhttp3.OkHttpClient

fun PasswordApi.Companion.build(client: OkHttpClient, domain: Domain): PasswordApi {
    // The domain enters the URL through its string form, so its toString output must be a valid
    // host suffix.
    return PasswordApi(buildDefaultRetrofit(client, baseUrl = "https://password.$domain/"))
}

fun EncryptionKeyApi.Companion.build(client: OkHttpClient, domain: Domain): EncryptionKeyApi {
    return EncryptionKeyApi(
        buildDefaultRetrofit(client, baseUrl = "https://encryption-key.$domain/")
    )
}

fun TransferDataSource.Companion.build(client: OkHttpClient, domain: Domain): TransferDataSource {
    return TransferDataSource(buildDefaultRetrofit(client, baseUrl = "https://password.$domain/"))
}

/**
 * Uses the api host, unlike the core host that the low-latency builder in C2SessionDataSource
 * picks.
 */
fun CoreDataSource.Companion.build(client: OkHttpClient, domain: Domain) =
    CoreDataSource(buildDefaultRetrofit(client, baseUrl = "https://api.$domain/"))

fun PartnerDataSource.Companion.build(client: OkHttpClient, domain: Domain) =
    PartnerDataSource(buildDefaultRetrofit(client, baseUrl = "https://partner.$domain/"))

fun BillingDataSource.Companion.build(client: OkHttpClient, domain: Domain) =
    BillingDataSource(buildDefaultRetrofit(client, baseUrl = "https://pay.$domain/"))

internal fun SvcVersionDataSource.Companion.build(client: OkHttpClient, domain: Domain) =
    SvcVersionDataSource(buildDefaultRetrofit(client, baseUrl = "https://password.$domain/"))
