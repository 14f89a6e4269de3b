/*
 * Moshi-mapped request body whose three fields are all optional and default to null: tag models,
 * hidden strings and a TagOrderEnum.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutPersonalTagsV1Body(
    @Json(name = "cipher_tags") val cipherTags: List<CipherTagModel>? = null,
    @Json(name = "hidden") val hidden: List<String>? = null,
    @Json(name = "order") val order: TagOrderEnum? = null,
) {

    companion object
}
