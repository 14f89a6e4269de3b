@file:JvmName("TransferDataSourceKt")

package com.zalvono.c2.password.core.network.transfer

import android.util.Base64

import retrofit2.HttpException
import retrofit2.Response

/**
 * This decodes the URL-safe alphabet, which uses '-' and '_' in place of '+' and '/'.
 */
fun String.getUrlSafeBase64Decoded(): ByteArray =
    Base64.decode(this, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

// Throws HttpException for unsuccessful responses; a successful response without a body yields Unit.
@Suppress("UNCHECKED_CAST")
internal fun <T> Response<T>.ensureSuccessful(): T = (takeIf { it.isSuccessful } ?: throw HttpException(this)).body() ?: Unit as T
