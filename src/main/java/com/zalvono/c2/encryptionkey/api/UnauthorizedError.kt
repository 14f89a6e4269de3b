/*
 * Holds the optional message of an unauthorized error body, null when absent.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnauthorizedError(
        @Json(name = "message")
        val message: String? = null) {
    companion object
}
