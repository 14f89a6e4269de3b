/*
 * Holds one hostname's cert and key strings, their timestamps and the host details the service
 * returns.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The certificate of one custom hostname. Every key is required (see RespHostnameCertV1JsonAdapter);
 * the times are JSON integers.
 */
@JsonClass(generateAdapter = true)
data class RespHostnameCertV1(
    @Json(name = "host_id") val hostId: Long,
    @Json(name = "cert") val cert: String,
    @Json(name = "key") val key: String,
    @Json(name = "created") val created: Long,
    @Json(name = "expired") val expired: Long,
    @Json(name = "updated") val updated: Long,
    @Json(name = "host") val host: ModelHostname,
    @Json(name = "fqdn") val fqdn: String,
) {
    companion object
}
