/*
 * Request body with one required service action string, keyed "service_action".
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReqOtpV1(
    @Json(name = "service_action") val serviceAction: String
)
