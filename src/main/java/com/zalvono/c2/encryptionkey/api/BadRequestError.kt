/*
 * Holds an optional error message read from JSON, which defaults to null.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BadRequestError(
    @Json(name = "message")
    val message: String? = null,
) {
    companion object
}
