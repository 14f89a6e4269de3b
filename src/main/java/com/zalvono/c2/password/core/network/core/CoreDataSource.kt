package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Moshi
import retrofit2.HttpException
import retrofit2.Response

// An empty body on a successful response yields Unit.
@Suppress("UNCHECKED_CAST")
private fun <T> Response<T>.ensureSuccessful(): T =
  (takeIf { it.isSuccessful } ?: throw HttpException(this)).body() ?: Unit as T

/**
 * This adds no adapters and returns the builder unchanged, so calls can be chained.
 */
public fun Moshi.Builder.addCoreDataSourceAdapters(): Moshi.Builder = this
