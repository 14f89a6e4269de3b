/*
 * JSON payload with a single required token string under the key token.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostGetSecretV1Body(
    @Json(name = "token")
    val token: String,
) {
    companion object
}
