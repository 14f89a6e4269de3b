/*
 * Carries two required strings, a service name and a trace id, under the JSON keys "service" and
 * "trace_id".
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportSystemErrorContent(
    @Json(name = "service")
    val service: String,
    @Json(name = "trace_id")
    val traceId: String,
) {
    companion object
}
