@file:JvmName("PartnerDataSourceKt")

package com.zalvono.c2.password.core.network.partner

import retrofit2.HttpException
import retrofit2.Response

/** Either **extract** its body (or [Unit] when empty) if successful or **throw** [HttpException] */
@Suppress("UNCHECKED_CAST")
internal fun <T> Response<T>.ensureSuccessful(): T =
    (run { takeIf { isSuccessful } } ?: throw HttpException(this)).body() ?: Unit as T
