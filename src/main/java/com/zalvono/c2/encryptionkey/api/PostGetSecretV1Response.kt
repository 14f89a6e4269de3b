/*
 * JSON payload with a single required secret string under the key secret.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostGetSecretV1Response(
    @Json(name = "secret")
    val secret: String,
) {
    companion object
}
