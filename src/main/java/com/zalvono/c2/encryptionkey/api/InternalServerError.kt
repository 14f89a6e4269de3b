/*
 * Holds an optional error message, which defaults to null when not supplied.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Internal Server Error Model
 *
 * @suppress
 */
@JsonClass(generateAdapter = true)
data class InternalServerError(
    @Json(name = "message") val message: String? = null,
) {
    companion object
}
