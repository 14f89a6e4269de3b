/*
 * Request body carrying a required numeric host_id and a required string nginx_id.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReqPostHostNginxRenewedV1(
    @Json(name = "host_id") val hostId: Long,
    @Json(name = "nginx_id") val nginxId: String,
) {
    companion object
}
