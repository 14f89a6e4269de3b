/*
 * Same shape as Service: two required, non-null strings under the keys "service" and "fqdn".
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceV1(
    @Json(name = "service") val service: String,
    @Json(name = "fqdn") val fqdn: String
) {
    companion object
}
