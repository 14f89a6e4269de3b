/*
 * Declares the body of a promotion event request; Moshi maps it through
 * ReqPostPromotionEventV1JsonAdapter, which treats data and expireTime as the only parameters with
 * defaults, both null.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReqPostPromotionEventV1(
    @Json(name = "id") val id: String,
    @Json(name = "description") val description: String,
    @Json(name = "data") val data: Any? = null,
    @Json(name = "expire_time") val expireTime: Long? = null,
    @Json(name = "service_region") val serviceRegion: ReqPostPromotionEventV1ServiceRegion,
    @Json(name = "created_by") val createdBy: String,
    @Json(name = "plans") val plans: List<ReqItemV1>
) {
    companion object
}
