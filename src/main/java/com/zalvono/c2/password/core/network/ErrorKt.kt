/*
 * Parses the error body of a failed Retrofit response into a type the caller chooses, using Moshi.
 */
package com.zalvono.c2.password.core.network

import com.squareup.moshi.Moshi
import retrofit2.HttpException
import retrofit2.Response

/**
 * Use this custom extension to parse endpoint-specific error response objects.
 * */
fun <T> Response<*>.parseError(moshi: Moshi, type: Class<T>): T? {
    // A missing error body or unparsable JSON gives null instead of throwing.
    return runCatching {
        val rawJsonString = errorBody()!!.string()
        moshi.adapter(type).fromJson(rawJsonString)
    }.getOrNull()
}

fun <T> HttpException.parseError(moshi: Moshi, type: Class<T>): T? {
    return response()?.parseError(moshi, type)
}
