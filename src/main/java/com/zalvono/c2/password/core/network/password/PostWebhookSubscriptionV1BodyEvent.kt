/*
 * Describes the nested webhook event: expire_at as a Long, a list of SubscriptionItem, metadata
 * and status objects, and a subscription string. Each is non-null and mapped to its JSON key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostWebhookSubscriptionV1BodyEvent(
    @Json(name = "expire_at")
    val expireAt: Long,
    @Json(name = "items")
    val items: List<SubscriptionItem>,
    @Json(name = "metadata")
    val metadata: PostWebhookSubscriptionV1BodyEventMetadata,
    @Json(name = "status")
    val status: PostWebhookSubscriptionV1BodyEventStatus,
    @Json(name = "subscription")
    val subscription: String
) {
    companion object
}
