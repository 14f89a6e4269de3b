package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Moshi
import retrofit2.HttpException
import retrofit2.Response

// An empty body is returned as Unit.
private fun <T : Any> Response<T>.ensureSuccessful(): T =
    if (isSuccessful) body() ?: Unit as T else throw HttpException(this)

/**
 * Returns the builder unchanged, so it registers no adapters itself.
 */
fun Moshi.Builder.addEncryptionKeyApiAdapters(): Moshi.Builder = this
