/*
 * Pairs a guest's synouid with its partner synouid; both are required non-null strings.
 */
package com.zalvono.c2.password.core.network.partner

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Guest(
    @Json(name = "synouid") val synouid: String,
    @Json(name = "partner_synouid") val partnerSynouid: String
)
