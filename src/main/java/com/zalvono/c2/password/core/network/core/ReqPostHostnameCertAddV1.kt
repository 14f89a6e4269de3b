/*
 * Holds a JSON request body with a required cert and key plus an optional host_id and fqdn, both
 * of which default to null.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReqPostHostnameCertAddV1(
    @Json(name = "host_id") val hostId: Long? = null,
    @Json(name = "fqdn") val fqdn: String? = null,
    @Json(name = "cert") val cert: String,
    @Json(name = "key") val key: String
) {
    companion object
}
