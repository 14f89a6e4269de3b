/*
 * Holds a subscription's expiry, group role, id, price type and status, each mapped to a
 * snake_case JSON key and required when parsed.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountGetResponseSubscription(
    @Json(name = "expired_at")
    val expiredAt: Long,
    @Json(name = "group_role")
    val groupRole: GroupRoleEnum,
    @Json(name = "id")
    val id: String,
    @Json(name = "price_type")
    val priceType: PriceTypeEnum,
    @Json(name = "status")
    val status: String,
) {
    companion object
}
