/*
 * Request body naming one host to delete by domain, service region and hostname, all three
 * required and non-null.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReqPostHostDeleteV1(
    @Json(name = "domain") val domain: String,
    @Json(name = "service_region") val serviceRegion: ServiceRegion,
    @Json(name = "hostname") val hostname: String,
) {
    companion object
}
