/*
 * Wraps the current phase's items object, read from the JSON key items.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionCurrentPhase(
    @Json(name = "items")
    val items: SubscriptionCurrentPhaseItems
)
