/*
 * Holds a subscription's price, which Moshi reads and writes through SubscriptionDataJsonAdapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionData(
  @Json(name = "price")
  val price: SubscriptionDataPrice,
) {
  companion object
}
