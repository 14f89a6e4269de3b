/*
 * Holds one cipher record from a tenant vault as an immutable value that Moshi reads from and
 * writes to JSON with snake_case keys, and exposes it through BaseCipherModel. The companion
 * converts the network-layer type that shares this simple name, field by field.
 */
package com.zalvono.c2.password.core.model.cipher.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.network.password.Attachment

/**
 * Moshi codegen builds the adapter at compile time. A missing key falls back to the constructor
 * default, so only shared_tag_ids may be absent. Any other missing key makes the adapter fail.
 */
@JsonClass(generateAdapter = true)
data class TenantVaultCipherModel(
    @Json(name = "addons_attachments") override val addonsAttachments: List<Attachment>,
    @Json(name = "attachments") override val attachments: List<Attachment>,
    @Json(name = "cipher_last_modified_at") override val cipherLastModifiedAt: Long,
    @Json(name = "created_at") override val createdAt: Long,
    @Json(name = "data") override val data: String,
    @Json(name = "data_version") override val dataVersion: Long,
    @Json(name = "has_history") override val hasHistory: Boolean,
    @Json(name = "history_id") override val historyId: String,
    @Json(name = "id") override val id: String,
    @Json(name = "is_sharing") override val isSharing: Boolean,
    @Json(name = "last_modified_at") override val lastModifiedAt: Long,
    @Json(name = "last_modified_by") val lastModifiedBy: String,
    @Json(name = "last_modified_by_name") val lastModifiedByName: String,
    @Json(name = "meta") override val meta: String,
    @Json(name = "shared_tag_ids") val sharedTagIds: List<String> = emptyList(),
    @Json(name = "tag_ids") override val tagIds: List<String>,
    @Json(name = "trashed") override val trashed: Boolean,
    @Json(name = "type") override val type: String,
    @Json(name = "vault_id") val vaultId: String
) : BaseCipherModel {
    companion object {
        /**
         * The network type is written fully qualified because both classes share a simple name.
         * Arguments are positional, so they must follow constructor order. Swapping two Long or
         * String values would still compile. sharedTagIds is passed explicitly, so its default is
         * not used here.
         */
        fun from(raw: com.zalvono.c2.password.core.network.password.TenantVaultCipherModel): TenantVaultCipherModel =
            TenantVaultCipherModel(
                raw.addonsAttachments,
                raw.attachments,
                raw.cipherLastModifiedAt,
                raw.createdAt,
                raw.data,
                raw.dataVersion,
                raw.hasHistory,
                raw.historyId,
                raw.id,
                raw.isSharing,
                raw.lastModifiedAt,
                raw.lastModifiedBy,
                raw.lastModifiedByName,
                raw.meta,
                raw.sharedTagIds,
                raw.tagIds,
                raw.trashed,
                raw.type,
                raw.vaultId
            )
    }
}
