/*
 * Moshi JSON model of a vault cipher with snake_case key names: addonsAttachments, data, tagIds
 * and type must be given, while the other four properties default to null when left out.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutVaultCipherV2Model(
    @Json(name = "addons_attachments")
    val addonsAttachments: List<PutAttachmentV2Model>,
    @Json(name = "cipher_last_modified_at")
    val cipherLastModifiedAt: Long? = null,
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
    val type: String,
) {
    companion object
}
