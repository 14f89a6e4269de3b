/*
 * Request body wrapping a required list of cipher tag models under the JSON key cipher_tags.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostCipherTagsV2Body(
    @Json(name = "cipher_tags")
    val cipherTags: List<PostBodyCipherTagModelV2>
) {
    companion object
}
