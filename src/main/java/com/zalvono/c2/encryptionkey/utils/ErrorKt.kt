/*
 * Reads an HttpException's error body as JSON into ApiErrorContent, using a shared Moshi instance
 * with the encryption-key API adapters. It returns null when anything is missing or can't be
 * parsed.
 */
package com.zalvono.c2.encryptionkey.utils

import com.squareup.moshi.Moshi
import com.zalvono.c2.encryptionkey.api.ApiErrorContent
import com.zalvono.c2.encryptionkey.api.addEncryptionKeyApiAdapters
import retrofit2.HttpException
import retrofit2.Response

private fun <T> Response<*>.parseError(moshi: Moshi, type: Class<T>): T? {
    // runCatching turns a missing body, a read failure, bad JSON or a null parse result (the !!
    // checks) into null.
    return runCatching {
        val errorBodyString = errorBody()!!.string()
        moshi.adapter(type).fromJson(errorBodyString)!!
    }.getOrNull()
}

private fun <T> HttpException.parseError(moshi: Moshi, type: Class<T>): T? {
    return response()?.parseError(moshi, type)
}

private val moshi: Moshi = Moshi.Builder().addEncryptionKeyApiAdapters().build()

fun HttpException.parseEncryptionKeyError(): ApiErrorContent? =
    parseError(moshi, ApiErrorContent::class.java)
