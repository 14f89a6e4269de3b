/*
 * Pairs a SubscriptionPriceEnum id with a plan name, mapped from the JSON keys id and plan_name.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionDataPrice(
  @Json(name = "id")
  val id: SubscriptionPriceEnum,
  @Json(name = "plan_name")
  val planName: String,
) {
  companion object
}
