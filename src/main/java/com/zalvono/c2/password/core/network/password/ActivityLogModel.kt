/*
 * Holds one activity log entry decoded from JSON by Moshi, with each property bound to a
 * snake_case key. Only createdAt, eventType, id, logType and triggeredById have no default, so
 * Moshi fails the decode if any of them is absent. Every other field defaults to null, and the
 * nullable lists stay null rather than empty when their key is absent.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set to true, Moshi codegen builds this class's adapter at compile time
 * instead of using reflection.
 */
@JsonClass(generateAdapter = true)
data class ActivityLogModel(
    @Json(name = "cipher_id_hashes")
    val cipherIdHashes: List<String>? = null,
    @Json(name = "cipher_ids")
    val cipherIds: List<String>? = null,
    @Json(name = "created_at")
    val createdAt: Long,
    @Json(name = "destination_vault_id")
    val destinationVaultId: String? = null,
    @Json(name = "enabled")
    val enabled: Boolean? = null,
    @Json(name = "encrypted_emails")
    val encryptedEmails: List<String>? = null,
    @Json(name = "event_type")
    val eventType: ActivityEventTypeEnum,
    @Json(name = "group_ids")
    val groupIds: List<String>? = null,
    @Json(name = "id")
    val id: String,
    @Json(name = "log_type")
    val logType: ActivityLogTypeEnum,
    @Json(name = "new_name_by_psk")
    val newNameByPsk: String? = null,
    @Json(name = "new_name_encryption_key_id")
    val newNameEncryptionKeyId: String? = null,
    @Json(name = "new_unlock_time")
    val newUnlockTime: UnlockTimeEnum? = null,
    @Json(name = "old_name_by_psk")
    val oldNameByPsk: String? = null,
    @Json(name = "old_name_encryption_key_id")
    val oldNameEncryptionKeyId: String? = null,
    @Json(name = "old_unlock_time")
    val oldUnlockTime: UnlockTimeEnum? = null,
    @Json(name = "permission")
    val permission: VaultMemberPermissionEnum? = null,
    @Json(name = "role")
    val role: C2UserRoleEnum? = null,
    @Json(name = "sharing_code")
    val sharingCode: String? = null,
    @Json(name = "source_vault_id")
    val sourceVaultId: String? = null,
    @Json(name = "trashed")
    val trashed: Boolean? = null,
    @Json(name = "triggered_by_id")
    val triggeredById: String,
    @Json(name = "user_ids")
    val userIds: List<String>? = null,
    @Json(name = "vault_ids")
    val vaultIds: List<String>? = null
) {
    // The companion is empty, so extension members can be attached to ActivityLogModel.Companion
    // and called on the class name.
    companion object
}
