/*
 * Moshi model for a response holding a single required string "token".
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IssuedToken(
    @Json(name = "token")
    val token: String
) {
    companion object
}
