/*
 * Response body holding the need_otp flag, which NeedOtpResponseJsonAdapter reads and writes.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NeedOtpResponse(
    @Json(name = "need_otp")
    val needOtp: Boolean
) {
    companion object
}
