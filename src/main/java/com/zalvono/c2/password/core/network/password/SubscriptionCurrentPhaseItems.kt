/*
 * Holds the list of SubscriptionData entries read from the JSON key data.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionCurrentPhaseItems(
    @Json(name = "data")
    val `data`: List<SubscriptionData>
)
