/*
 * JSON model for a redeem error: service and return_code are required, while service_region,
 * plan_name and usage default to null when absent.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedeemErrorV1(
    @Json(name = "service") val service: String,
    @Json(name = "service_region") val serviceRegion: String? = null,
    @Json(name = "return_code") val returnCode: RedeemErrorV1ReturnCode,
    @Json(name = "plan_name") val planName: String? = null,
    @Json(name = "usage") val usage: String? = null
) {
    companion object
}
