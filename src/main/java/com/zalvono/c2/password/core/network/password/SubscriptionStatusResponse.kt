/*
 * Pairs the can_bundle_identity flag with the price_type value; both keys must be present when
 * Moshi reads it.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionStatusResponse(
    @Json(name = "can_bundle_identity") val canBundleIdentity: Boolean,
    @Json(name = "price_type") val priceType: PriceTypeEnum,
) {
    companion object
}
