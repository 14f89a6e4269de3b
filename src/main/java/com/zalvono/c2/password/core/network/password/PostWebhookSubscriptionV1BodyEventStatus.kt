/*
 * Maps the four lowercase subscription status strings to constants, and Moshi's built-in enum
 * adapter throws on any status not listed.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class PostWebhookSubscriptionV1BodyEventStatus {
  @Json(name = "active")
  ACTIVE,
  @Json(name = "canceled")
  CANCELED,
  @Json(name = "unpaid")
  UNPAID,
  @Json(name = "disputed")
  DISPUTED,
  ;

  companion object
}
