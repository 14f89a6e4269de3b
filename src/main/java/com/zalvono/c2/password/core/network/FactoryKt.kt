/*
 * Builds the Retrofit instance for the network APIs. It uses a copy of the given OkHttp client
 * with 30-second timeouts, plus a fixed, ordered list of converter factories.
 */
package com.zalvono.c2.password.core.network

import com.zalvono.c2.password.core.network.password.MultipartDataConverterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

private const val HTTP_CLIENT_TIMEOUT = 30L
/**
 * newBuilder leaves the caller's client and its timeouts unchanged.
 */
fun OkHttpClient.buildDefault(): OkHttpClient = newBuilder()
    .connectTimeout(HTTP_CLIENT_TIMEOUT, TimeUnit.SECONDS)
    .readTimeout(HTTP_CLIENT_TIMEOUT, TimeUnit.SECONDS)
    .writeTimeout(HTTP_CLIENT_TIMEOUT, TimeUnit.SECONDS)
    .build()

fun buildDefaultRetrofit(client: OkHttpClient, baseUrl: String): Retrofit {
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client.buildDefault())
        .addConverterFactory(MultipartDataConverterFactory)
        .addConverterFactory(MoshiEnumStringConverterFactory)
        .addConverterFactory(MoshiConverterFactory.create(networkMoshi))
        .build()
}
