/*
 * Holds the fields of the JSON body for a cipher update, each mapped to a snake_case key, and is
 * read and written through the generated adapter that the annotation requests.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only cipherLastModifiedAt and dataVersion have defaults, so only those may be absent from the
 * JSON.
 */
@JsonClass(generateAdapter = true)
data class PutVaultsCipherByIdv1Body(
    @Json(name = "addons_attachments") val addonsAttachments: List<PostAttachmentModel>,
    @Json(name = "attachments") val attachments: List<PostAttachmentModel>,
    @Json(name = "cipher_last_modified_at") val cipherLastModifiedAt: Long? = null,
    @Json(name = "data") val data: String,
    @Json(name = "data_version") val dataVersion: Long? = null,
    @Json(name = "meta") val meta: String,
    @Json(name = "tag_ids") val tagIds: List<String>,
    @Json(name = "type") val type: String
) {
    companion object
}
