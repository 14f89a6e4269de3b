/*
 * Request body for updating a promotion event. The expiry time and the enabled flag are both
 * optional and default to null.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReqPutPromotionEventV1(
        @Json(name = "expire_time")
        val expireTime: Long? = null,
        @Json(name = "enabled")
        val enabled: Boolean? = null
) {
    companion object
}
