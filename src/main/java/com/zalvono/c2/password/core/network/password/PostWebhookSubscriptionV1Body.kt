/*
 * Carries a webhook subscription payload as JSON with an id, a type string and a nested event
 * object, all required.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostWebhookSubscriptionV1Body(
    @Json(name = "event")
    val event: PostWebhookSubscriptionV1BodyEvent,
    @Json(name = "id")
    val id: String,
    @Json(name = "type")
    val type: String
) {
    companion object
}
