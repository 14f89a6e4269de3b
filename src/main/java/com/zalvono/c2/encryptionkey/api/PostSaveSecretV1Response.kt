/*
 * Response holding one token string read from the JSON key "token".
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostSaveSecretV1Response(
    @Json(name = "token") val token: String
) {
    companion object
}
