/*
 * Subscription states keyed by lowercase JSON strings; Moshi's built-in enum adapter maps them and
 * rejects any other string.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SubscriptionStatus {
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
