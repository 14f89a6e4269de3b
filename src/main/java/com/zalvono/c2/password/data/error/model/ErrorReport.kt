/*
 * Fields of one error report. Service defaults to "C2Password" and the other fields default to
 * "unknown", but explicit nulls are kept.
 */
package com.zalvono.c2.password.data.error.model

data class ErrorReport(
    val service: String = "C2Password",
    val error: String? = "unknown",
    val method: String? = "unknown",
    val status: String? = "unknown",
    val traceId: String? = "unknown",
    val url: String? = "unknown"
)
