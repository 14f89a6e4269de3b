/*
 * Moshi model for one region and its currency, read from JSON keys with the same names.
 */
package com.zalvono.c2.password.core.network.billing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Currency(
    @Json(name = "region")
    val region: String,
    @Json(name = "currency")
    val currency: String
)
