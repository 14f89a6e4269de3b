/*
 * Converted to and from JSON by a generated Moshi adapter; data, tagIds and type are required, and
 * dataVersion, meta and sharedTagIds default to null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostBodyVaultCipherV2Model(
    @Json(name = "data")
    val data: String,
    @Json(name = "data_version")
    val dataVersion: Long? = null,
    @Json(name = "meta")
    val meta: String? = null,
    @Json(name = "shared_tag_ids")
    val sharedTagIds: List<String>? = null,
    @Json(name = "tag_ids")
    val tagIds: List<String>,
    @Json(name = "type")
    val type: String
) {
    companion object
}
