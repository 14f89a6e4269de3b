/*
 * Describes a full cipher record as Moshi maps it to snake_case JSON: account ids, two attachment
 * lists, several timestamps, a data string with its version, key references, sharing, history and
 * trash flags, a type and tag ids.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * None of the nineteen properties is nullable or has a default, so building one needs every value;
 * cipherLastModifiedAt is required here, unlike in CipherMetaV1Model.
 */
@JsonClass(generateAdapter = true)
data class CipherModel(
    @Json(name = "account_id") val accountId: String,
    @Json(name = "addons_attachments") val addonsAttachments: List<Attachment>,
    @Json(name = "attachments") val attachments: List<Attachment>,
    @Json(name = "cipher_last_modified_at") val cipherLastModifiedAt: Long,
    @Json(name = "created_at") val createdAt: Long,
    @Json(name = "data") val data: String,
    @Json(name = "data_version") val dataVersion: Long,
    @Json(name = "encryption_key_id") val encryptionKeyId: String,
    @Json(name = "has_history") val hasHistory: Boolean,
    @Json(name = "history_id") val historyId: String,
    @Json(name = "id") val id: String,
    @Json(name = "is_sharing") val isSharing: Boolean,
    @Json(name = "key") val key: String,
    @Json(name = "last_modified_at") val lastModifiedAt: Long,
    @Json(name = "main_account_id") val mainAccountId: String,
    @Json(name = "meta") val meta: String,
    @Json(name = "tag_ids") val tagIds: List<String>,
    @Json(name = "trashed") val trashed: Boolean,
    @Json(name = "type") val type: String,
) {
    companion object
}
