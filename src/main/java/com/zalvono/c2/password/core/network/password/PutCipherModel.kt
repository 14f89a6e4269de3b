/*
 * Moshi JSON model for one cipher in an update request. Data, key, encryption_key_id, type and the
 * attachment and tag lists must be given, while the last-modified time, data version and meta
 * default to null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutCipherModel(
    @Json(name = "addons_attachments")
    val addonsAttachments: List<PostAttachmentModel>,
    @Json(name = "attachments")
    val attachments: List<PostAttachmentModel>,
    @Json(name = "cipher_last_modified_at")
    val cipherLastModifiedAt: Long? = null,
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
    /**
     * The empty companion object allows extension functions to be declared on
     * PutCipherModel.Companion.
     */
    companion object;
}
