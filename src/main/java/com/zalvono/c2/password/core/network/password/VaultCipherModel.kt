/*
 * Holds one vault cipher record as the server sends it, mapping each snake_case JSON key to a
 * Kotlin property. Because generateAdapter is true, Moshi code generation produces its adapter.
 * Every property is non-null and has no default, so a missing key or a null value fails parsing.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VaultCipherModel(

    @Json(name = "addons_attachments")
    val addonsAttachments: List<Attachment>,

    @Json(name = "attachments")
    val attachments: List<Attachment>,

    @Json(name = "cipher_last_modified_at")
    val cipherLastModifiedAt: Long,

    @Json(name = "created_at")
    val createdAt: Long,

    @Json(name = "data")
    val data: String,

    @Json(name = "data_version")
    val dataVersion: Long,

    @Json(name = "has_history")
    val hasHistory: Boolean,

    @Json(name = "history_id")
    val historyId: String,

    @Json(name = "id")
    val id: String,

    @Json(name = "is_sharing")
    val isSharing: Boolean,

    @Json(name = "last_modified_at")
    val lastModifiedAt: Long,

    @Json(name = "last_modified_by")
    val lastModifiedBy: String,

    @Json(name = "last_modified_by_name")
    val lastModifiedByName: String,

    @Json(name = "meta")
    val meta: String,

    @Json(name = "shared_tag_ids")
    val sharedTagIds: List<String>,

    @Json(name = "tag_ids")
    val tagIds: List<String>,

    @Json(name = "trashed")
    val trashed: Boolean,

    @Json(name = "type")
    val type: String,

    @Json(name = "vault_id")
    val vaultId: String,
) {
    /**
     * This empty companion object lets extension functions declared on VaultCipherModel.Companion
     * be called as VaultCipherModel.name().
     */
    companion object
}
