/*
 * Holds the list found under the subscriptions key; Moshi reads and writes it through
 * SubscriptionListResponseJsonAdapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionListResponse(
    @Json(name = "subscriptions") val subscriptions: List<Subscription>
) {
    companion object
}
