/*
 * Holds an error report's service name and trace id as two required strings for Moshi.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportSystemErrorContent(
    @Json(name = "service")
    val service: String,
    @Json(name = "trace_id")
    val traceId: String
) {
    companion object
}
