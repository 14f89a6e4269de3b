/*
 * Holds one billing record read from JSON: a shipping name, address, ip and a list of Payment, all
 * required and non-null, each under its snake_case key.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BillingInfo(
    @Json(name = "shipping_name") public val shippingName: String,
    @Json(name = "address") public val address: String,
    @Json(name = "ip") public val ip: String,
    @Json(name = "payment_methods") public val paymentMethods: List<Payment>,
) {
    public companion object
}
