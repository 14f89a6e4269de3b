/*
 * Describes a JSON request body in which eventName, group, createdBy and maxRedemptions are
 * required, while id, quantity and codeLength may be omitted and then default to null.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReqPostPromotionCodeV1(
    @Json(name = "id") val id: String? = null,
    @Json(name = "event_name") val eventName: String,
    @Json(name = "group") val group: String,
    @Json(name = "created_by") val createdBy: String,
    @Json(name = "quantity") val quantity: Long? = null,
    @Json(name = "code_length") val codeLength: Long? = null,
    @Json(name = "max_redemptions") val maxRedemptions: Long,
) {
    companion object
}
