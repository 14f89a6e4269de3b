/*
 * Request body holding one secret string under the JSON key "secret".
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostSaveSecretV1Body(
    @Json(name = "secret") val secret: String
) {
    companion object
}
