/*
 * Holds one payment entry whose name, type and last4 strings are all required, serialized by
 * PaymentJsonAdapter.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Payment(
    @Json(name = "name")
    val name: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "last4")
    val last4: String,
) {
    companion object
}
