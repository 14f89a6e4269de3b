/*
 * Defines the JSON body for creating a subscription with Moshi. Only price is required; the
 * affiliate program, cancel-at-period-end flag and metadata default to null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostSubscriptionsV1Body(
    @Json(name = "affiliate_program")
    val affiliateProgram: AffiliateProgram? = null,
    @Json(name = "cancel_at_period_end")
    val cancelAtPeriodEnd: Boolean? = null,
    @Json(name = "metadata")
    val metadata: Metadata? = null,
    @Json(name = "price")
    val price: SubscriptionPriceEnum
) {
    companion object
}
