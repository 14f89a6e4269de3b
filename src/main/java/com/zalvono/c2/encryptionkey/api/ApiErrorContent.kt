/*
 * Holds an error body decoded by ApiErrorContentJsonAdapter: service and trace_id must be present
 * and non-null, and the other four keys may be absent, defaulting to null.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiErrorContent(
    @Json(name ="error_code")
    val errorCode: ApiErrorContentErrorCode? = null,
    @Json(name ="error_desc")
    val errorDesc: String? = null,
    @Json(name ="message")
    val message: String? = null,
    @Json(name ="service")
    val service: String,
    @Json(name ="show_err_desc")
    val showErrDesc: Boolean? = null,
    @Json(name ="trace_id")
    val traceId: String
) {
    companion object
}
