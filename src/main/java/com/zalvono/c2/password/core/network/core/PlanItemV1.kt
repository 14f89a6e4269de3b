/*
 * Holds one plan line with a required price string and an optional quantity defaulting to null.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlanItemV1(
    @Json(name = "price")
    val price: String,
    @Json(name = "quantity")
    val quantity: Long? = null,
) {
    companion object
}
