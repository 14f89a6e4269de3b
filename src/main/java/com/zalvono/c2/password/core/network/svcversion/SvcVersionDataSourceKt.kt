/*
 * Helpers for the version data source: ensureSuccessful turns a non-2xx Response into an
 * HttpException, and the Moshi builder hook returns the builder unchanged.
 */
package com.zalvono.c2.password.core.network.svcversion

import com.squareup.moshi.Moshi
import retrofit2.HttpException
import retrofit2.Response

internal fun <T> Response<T>.ensureSuccessful(): T {
    if (!isSuccessful) throw HttpException(this)
    return body() ?: Unit as T
}

internal fun Moshi.Builder.addSvcVersionApiAdapters(): Moshi.Builder {
    return this
}
