/*
 * Holds a subscription update request body with a required price and two optional flags that
 * default to null when absent.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutSubscriptionsV1Body (
    @Json(name = "cancel_at_period_end")
    val cancelAtPeriodEnd: Boolean? = null,
    @Json(name = "immediately")
    val immediately: Boolean? = null,
    @Json(name = "price")
    val price: SubscriptionPriceEnum,
) {
    companion object
}
