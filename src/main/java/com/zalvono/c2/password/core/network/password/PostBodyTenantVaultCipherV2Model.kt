/*
 * Describes a JSON body for Moshi with snake_case bindings; it has no key fields, and dataVersion,
 * meta and the shared_tag_ids list may be omitted, defaulting to null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostBodyTenantVaultCipherV2Model(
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
