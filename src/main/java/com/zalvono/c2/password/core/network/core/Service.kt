/*
 * Pairs a service name with its fqdn; both are required, non-null strings in JSON.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Service(
    @Json(name = "service") val service: String,
    @Json(name = "fqdn") val fqdn: String
    ) {
    companion object
}
