/*
 * Holds the result of creating a subscription: an id, plus an untyped latest_invoice that defaults
 * to null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionCreatedResponse(
    @Json(name = "latest_invoice")
    val latestInvoice: Any? = null,
    @Json(name = "subscription_id")
    val subscriptionId: String
)
