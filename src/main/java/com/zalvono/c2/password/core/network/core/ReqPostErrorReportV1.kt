/*
 * Request body for an error report: eight optional string fields, each defaulting to null and
 * mapped to its JSON key, so any subset of them may be sent or received.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReqPostErrorReportV1(
    @Json(name = "synouid") val synouid: String? = null,
    @Json(name = "service") val service: String? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "method") val method: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "error") val error: String? = null,
    @Json(name = "trace_id") val traceId: String? = null,
    @Json(name = "client_version") val clientVersion: String? = null,
) {
    companion object
}
