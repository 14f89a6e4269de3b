/*
 * Maps the provider strings "AppleIAP" and "Stripe" to constants, and Moshi's enum adapter rejects
 * any other string.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class PostWebhookSubscriptionV1BodyEventMetadataSubscriptionProvider {
  @Json(name = "AppleIAP")
  APPLE_IAP,
  @Json(name = "Stripe")
  STRIPE,
  ;

  companion object
}
