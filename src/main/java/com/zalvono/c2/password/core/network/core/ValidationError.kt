/*
 * Holds one validation failure from an error response. Moshi reads untyped JSON numbers into Any
 * as Double, so a list index in loc arrives as 0.0, not 0.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json

/**
 * One entry of HttpValidationError.detail: where the request was refused (loc holds field names
 * and list indexes), the message and the error type. Read by reflection (no generated adapter).
 */
data class ValidationError(
    @Json(name = "loc") val loc: List<Any>,
    @Json(name = "msg") val msg: String,
    @Json(name = "type") val type: String,
) {
    companion object
}
