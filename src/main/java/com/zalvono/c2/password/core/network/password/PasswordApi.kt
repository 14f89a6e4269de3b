package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Moshi
import retrofit2.HttpException
import retrofit2.Response

/**
 * Registers the CodeEnum and TagColorEnum adapters; they must be added to the Moshi instance used
 * for this API.
 */
fun Moshi.Builder.addPasswordApiAdapters(): Moshi.Builder =
    apply {
        add(CodeEnum.Adapter)
        add(TagColorEnum.Adapter)
    }

// An empty body on a successful response is returned as Unit.
internal fun <T : Any> Response<T>.ensureSuccessful(): T = if (isSuccessful) body() ?: Unit as T else throw HttpException(this)
