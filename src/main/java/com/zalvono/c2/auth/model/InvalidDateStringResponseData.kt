package com.zalvono.c2.auth.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Backticks are needed because val is a Kotlin keyword.
 */
@JsonClass(generateAdapter = true)
data class InvalidDateStringResponseData(
    @Json(name = "val") val `val`: String,
    @Json(name = "exp") val exp: Long,
)
