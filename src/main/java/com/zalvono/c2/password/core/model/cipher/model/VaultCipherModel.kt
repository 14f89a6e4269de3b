/*
 * Holds one vault cipher record as a Moshi-serializable data class that fills the BaseCipherModel
 * contract. Each property is bound to a snake_case JSON key. The companion factory builds an
 * instance field by field from the network-layer class of the same simple name. Four properties
 * are not part of the interface: lastModifiedBy, lastModifiedByName, sharedTagIds and vaultId.
 */
package com.zalvono.c2.password.core.model.cipher.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.network.password.Attachment

/**
 * Moshi codegen builds the adapter at compile time. Only sharedTagIds has a default, so an absent
 * shared_tag_ids key yields an empty list. Any other absent key makes parsing fail.
 */
@JsonClass(generateAdapter = true)
data class VaultCipherModel(
    @Json(name = "addons_attachments")
    override val addonsAttachments: List<Attachment>,

    @Json(name = "attachments")
    override val attachments: List<Attachment>,

    @Json(name = "cipher_last_modified_at")
    override val cipherLastModifiedAt: Long,

    @Json(name = "created_at")
    override val createdAt: Long,

    @Json(name = "data")
    override val data: String,

    @Json(name = "data_version")
    override val dataVersion: Long,

    @Json(name = "has_history")
    override val hasHistory: Boolean,

    @Json(name = "history_id")
    override val historyId: String,

    @Json(name = "id")
    override val id: String,

    @Json(name = "is_sharing")
    override val isSharing: Boolean,

    @Json(name = "last_modified_at")
    override val lastModifiedAt: Long,

    @Json(name = "last_modified_by")
    val lastModifiedBy: String,

    @Json(name = "last_modified_by_name")
    val lastModifiedByName: String,

    @Json(name = "meta")
    override val meta: String,

    @Json(name = "shared_tag_ids")
    val sharedTagIds: List<String> = emptyList(),

    @Json(name = "tag_ids")
    override val tagIds: List<String>,

    @Json(name = "trashed")
    override val trashed: Boolean,

    @Json(name = "type")
    override val type: String,

    @Json(name = "vault_id")
    val vaultId: String,
) : BaseCipherModel {

    companion object {
        /**
         * The parameter type is fully qualified because the network class shares the simple name
         * VaultCipherModel, which here would resolve to this class.
         */
        fun from(raw: com.zalvono.c2.password.core.network.password.VaultCipherModel): VaultCipherModel {
            // Every argument is passed by name, so the default for sharedTagIds is not used here
            // and the raw value is taken.
            val vaultCipherModel = VaultCipherModel(
                addonsAttachments = raw.addonsAttachments,
                attachments = raw.attachments,
                cipherLastModifiedAt = raw.cipherLastModifiedAt,
                createdAt = raw.createdAt,
                data = raw.data,
                dataVersion = raw.dataVersion,
                hasHistory = raw.hasHistory,
                historyId = raw.historyId,
                id = raw.id,
                isSharing = raw.isSharing,
                lastModifiedAt = raw.lastModifiedAt,
                lastModifiedBy = raw.lastModifiedBy,
                lastModifiedByName = raw.lastModifiedByName,
                meta = raw.meta,
                sharedTagIds = raw.sharedTagIds,
                tagIds = raw.tagIds,
                trashed = raw.trashed,
                type = raw.type,
                vaultId = raw.vaultId
            )

            // Returns the new instance; the raw object is only read.
            return vaultCipherModel
        }
    }
}
