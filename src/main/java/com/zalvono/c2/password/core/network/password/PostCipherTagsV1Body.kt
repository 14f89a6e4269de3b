/*
 * Request body pairing required data and encryption key id strings with an optional tag color,
 * each mapped to a snake_case JSON name.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostCipherTagsV1Body(
    @Json(name = "color")
    val color: TagColorEnum? = null,

    @Json(name = "data")
    val data: String,

    @Json(name = "encryption_key_id")
    val encryptionKeyId: String
) {
    companion object
}
