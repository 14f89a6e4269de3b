/*
 * Maps an encrypted cipher record between JSON and Kotlin, pairing each property with a snake_case
 * key. The class implements BaseCipherModel for the shared cipher fields and adds four of its own:
 * accountId, encryptionKeyId, key and mainAccountId. The companion's from builds the same record
 * from the network-layer CipherModel.
 */
package com.zalvono.c2.password.core.model.cipher.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.network.password.Attachment

/**
 * Moshi's generated adapter fills dataVersion with 0 when "data_version" is absent. Every other
 * property is non-null with no default, so a missing or null key for any of them makes parsing
 * fail.
 */
@JsonClass(generateAdapter = true)
data class CipherModel(
    @Json(name = "account_id")
    val accountId: String,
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
    override val dataVersion: Long = 0,
    @Json(name = "encryption_key_id")
    val encryptionKeyId: String,
    @Json(name = "has_history")
    override val hasHistory: Boolean,
    @Json(name = "history_id")
    override val historyId: String,
    @Json(name = "id")
    override val id: String,
    @Json(name = "is_sharing")
    override val isSharing: Boolean,
    @Json(name = "key")
    val key: String,
    @Json(name = "last_modified_at")
    override val lastModifiedAt: Long,
    @Json(name = "main_account_id")
    val mainAccountId: String,
    @Json(name = "meta")
    override val meta: String,
    @Json(name = "tag_ids")
    override val tagIds: List<String>,
    @Json(name = "trashed")
    override val trashed: Boolean,
    @Json(name = "type")
    override val type: String
): BaseCipherModel {
    /**
     * Keeps the conversion beside the type so callers never build this model field by field.
     */
    companion object {
        /**
         * Copies all 19 fields by name, dataVersion included, so the default of 0 is never used
         * here.
         */
        fun from(raw: com.zalvono.c2.password.core.network.password.CipherModel) = CipherModel(
            accountId = raw.accountId,
            addonsAttachments = raw.addonsAttachments,
            attachments = raw.attachments,
            cipherLastModifiedAt = raw.cipherLastModifiedAt,
            createdAt = raw.createdAt,
            data = raw.data,
            dataVersion = raw.dataVersion,
            encryptionKeyId = raw.encryptionKeyId,
            hasHistory = raw.hasHistory,
            historyId = raw.historyId,
            id = raw.id,
            isSharing = raw.isSharing,
            key = raw.key,
            lastModifiedAt = raw.lastModifiedAt,
            mainAccountId = raw.mainAccountId,
            meta = raw.meta,
            tagIds = raw.tagIds,
            trashed = raw.trashed,
            type = raw.type,
        )
    }
}
