/*
 * Holds tag models, a hidden list of strings, a numeric last_modified_at and an optional order,
 * which defaults to null when not given.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CipherTagListResponse(
    @Json(name = "cipher_tags") val cipherTags: List<CipherTagModel>,
    @Json(name = "hidden") val hidden: List<String>,
    @Json(name = "last_modified_at") val lastModifiedAt: Long,
    @Json(name = "order") val order: TagOrderEnum? = null
) {
    companion object
}
