/*
 * Holds an error body decoded from JSON: a numeric action, a message and optional data with a
 * value and expiry.
 */
package com.zalvono.c2.auth.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvalidDateStringErrorResponse(
    @Json(name = "action") val action: Long,
    @Json(name = "message") val message: String,
    @Json(name = "data") val data: InvalidDateStringResponseData?,
)
