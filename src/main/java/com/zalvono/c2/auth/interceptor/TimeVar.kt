/*
 * Holds a header value and the millisecond time after which it is dropped.
 */
package com.zalvono.c2.auth.interceptor

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TimeVar(
    val value: String,
    val expiredAt: Long
)
