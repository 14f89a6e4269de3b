/*
 * Pairs a SubscriptionPriceEnum price with a Long quantity, mapped from the JSON keys price and
 * quantity.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionItem(
  @Json(name = "price")
  val price: SubscriptionPriceEnum,
  @Json(name = "quantity")
  val quantity: Long,
) {
  companion object
}
