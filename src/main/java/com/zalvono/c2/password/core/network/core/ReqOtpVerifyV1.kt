/*
 * Request body where the token and the otp code are both optional and default to null.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReqOtpVerifyV1(
    @Json(name = "token") val token: String? = null,
    @Json(name = "otp_code") val otpCode: String? = null
)
