/*
 * Lists the subscription price tiers that MessageSubscription reads from and writes to its
 * price_type JSON field.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
public enum class MessageSubscriptionPriceType {
  @Json(name = "")
  EMPTY,
  @Json(name = "free")
  FREE,
  @Json(name = "plus")
  PLUS,
  @Json(name = "business")
  BUSINESS,
  ;

  public companion object
}
