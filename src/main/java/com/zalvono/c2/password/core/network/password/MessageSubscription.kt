/*
 * Holds a subscription message's price type and status; both default to null, so either JSON key
 * may be absent.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class MessageSubscription(
  @Json(name = "price_type") public val priceType: MessageSubscriptionPriceType? = null,
  @Json(name = "status") public val status: String? = null,
) {
  public companion object
}
