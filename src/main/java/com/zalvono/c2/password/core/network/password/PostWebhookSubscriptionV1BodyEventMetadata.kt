package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The metadata of the event.
 *
 * @param subscriptionProvider
 *   1. Stripe
 *   2. AppleIAP
 */
@JsonClass(generateAdapter = true)
data class PostWebhookSubscriptionV1BodyEventMetadata(
  @Json(name = "subscription_provider")
  val subscriptionProvider: PostWebhookSubscriptionV1BodyEventMetadataSubscriptionProvider,
) {
  /**
   * An empty companion still lets other code declare extension functions on
   * PostWebhookSubscriptionV1BodyEventMetadata.Companion.
   */
  companion object
}
