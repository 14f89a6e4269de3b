/*
 * Declares the tag request body with an optional color, which is null when absent from JSON, and
 * required data and encryption_key_id strings.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostBodyCipherTagModelV2(
    @Json(name = "color")
    val color: TagColorEnum? = null,
    @Json(name = "data")
    val data: String,
    @Json(name = "encryption_key_id")
    val encryptionKeyId: String,
) {
    companion object
}
