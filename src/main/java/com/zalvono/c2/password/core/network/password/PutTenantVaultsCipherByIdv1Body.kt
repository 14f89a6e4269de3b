/*
 * Request body for updating a vault cipher. The attachment lists, tag ids, data, meta and type are
 * required. cipherLastModifiedAt and dataVersion default to null, so Moshi's generated adapter
 * accepts JSON that omits them.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutTenantVaultsCipherByIdv1Body(
    @Json(name = "addons_attachments")
    val addonsAttachments: List<PostAttachmentModel>,
    @Json(name = "attachments")
    val attachments: List<PostAttachmentModel>,
    @Json(name = "cipher_last_modified_at")
    val cipherLastModifiedAt: Long? = null,
    @Json(name = "data")
    val `data`: String,
    @Json(name = "data_version")
    val dataVersion: Long? = null,
    @Json(name = "meta")
    val meta: String,
    @Json(name = "tag_ids")
    val tagIds: List<String>,
    @Json(name = "type")
    val type: String,
) {
    companion object
}
