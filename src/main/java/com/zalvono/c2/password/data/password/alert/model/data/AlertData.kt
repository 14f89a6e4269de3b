/*
 * JSON shape for a single alert; Moshi's generated adapter reads and writes these exact keys as
 * non-null strings.
 */
package com.zalvono.c2.password.data.password.alert.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertData(
    @Json(name = "type") val type: String,
    @Json(name = "cipherId") val cipherId: String,
    @Json(name = "reused") val reused: String,
)
