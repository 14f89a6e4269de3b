/*
 * Describes a JSON body for Moshi, binding each property to a snake_case name; only dataVersion
 * and meta may be null or omitted, and both then default to null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostBodyCipherV2Model(
    @Json(name = "data")
    val data: String,
    @Json(name = "data_version")
    val dataVersion: Long? = null,
    @Json(name = "encryption_key_id")
    val encryptionKeyId: String,
    @Json(name = "key")
    val key: String,
    @Json(name = "meta")
    val meta: String? = null,
    @Json(name = "tag_ids")
    val tagIds: List<String>,
    @Json(name = "type")
    val type: String
) {
    companion object
}
