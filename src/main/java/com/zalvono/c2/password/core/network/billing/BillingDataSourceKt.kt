package com.zalvono.c2.password.core.network.billing

import retrofit2.HttpException
import retrofit2.Response

// An empty body on success is returned as Unit.
internal fun <T> ensureSuccessful(result: Response<T>): T {
    // A non-2xx status throws HttpException with the response, so callers can still parseError it.
    val response = result.takeIf { it.isSuccessful } ?: throw HttpException(result)
    @Suppress("UNCHECKED_CAST")
    return response.body() ?: Unit as T
}
