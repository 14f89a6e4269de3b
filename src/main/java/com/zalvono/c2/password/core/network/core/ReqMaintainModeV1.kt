/*
 * Request body with a required service name and an optional expired value that defaults to null.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReqMaintainModeV1(
    @Json(name = "service") val service: String,
    @Json(name = "expired") val expired: Long? = null,
)
