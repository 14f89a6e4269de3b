/*
 * Request body for a promotion code. The event name is required, while the redemption limit and
 * enabled flag default to null when left out.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReqPutPromotionCodeV1(
        @Json(name = "event_name")
        val eventName: String,
        @Json(name = "max_redemptions")
        val maxRedemptions: Long? = null,
        @Json(name = "enabled")
        val enabled: Boolean? = null
) {
    companion object
}
