/*
 * Request body carrying a single required verify token under the key "verify_token".
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReqOtpCheckV1(
    @Json(name = "verify_token") val verifyToken: String
)
