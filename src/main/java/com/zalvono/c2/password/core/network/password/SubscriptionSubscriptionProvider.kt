/*
 * Subscription providers, read and written by Moshi under their @Json names, e.g. "AppleIAP" for
 * APPLE_IAP.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SubscriptionSubscriptionProvider {
    @Json(name = "AppleIAP") APPLE_IAP,
    @Json(name = "Stripe") STRIPE;

    companion object
}
