/*
 * Holds one sharing history record received over the network, with Moshi mapping each snake_case
 * JSON key onto a Kotlin property; the recipients list and the enum-typed fields are parsed
 * through the adapters Moshi resolves for those types.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's code generator builds this adapter at compile time; when parsing, a missing or null
 * value for any non-null property without a default fails with JsonDataException, while
 * dataVersion, encryptionKeyId and vaultId fall back to null.
 */
@JsonClass(generateAdapter = true)
data class CipherSharingHistoryModel constructor(
    @Json(name = "cipher_id")
    val cipherId: String,

    @Json(name = "created_at")
    val createdAt: Long,

    @Json(name = "creator_id")
    val creatorId: String,

    @Json(name = "creator_name")
    val creatorName: String,

    @Json(name = "data")
    val `data`: String,

    @Json(name = "data_version")
    val dataVersion: Long? = null,

    @Json(name = "encryption_key_id")
    val encryptionKeyId: String? = null,

    @Json(name = "expired_at")
    val expiredAt: Long,

    @Json(name = "history_id")
    val historyId: String,

    @Json(name = "otp")
    val otp: Boolean,

    @Json(name = "recipients")
    val recipients: List<RecipientHistoryModel>,

    @Json(name = "revoker_id")
    val revokerId: String,

    @Json(name = "revoker_name")
    val revokerName: String,

    @Json(name = "sharing_code")
    val sharingCode: String,

    @Json(name = "sharing_key")
    val sharingKey: String,

    @Json(name = "sharing_type")
    val sharingType: SharingTypeEnum,

    @Json(name = "status")
    val status: CipherSharingStatusEnum,

    @Json(name = "total_view_count")
    val totalViewCount: Long,

    @Json(name = "type")
    val type: String,

    @Json(name = "vault_id")
    val vaultId: String? = null,

    @Json(name = "view_limit")
    val viewLimit: ViewLimitEnum
) {
    /**
     * The empty companion can be the receiver of extension functions called on the class name.
     */
    companion object {
    }
}
