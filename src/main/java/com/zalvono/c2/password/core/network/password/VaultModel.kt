package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
/**
 * All twelve fields are non-null with no defaults, so every key must be present. The permission
 * and status fields reuse the member enums.
 */
data class VaultModel(
    @Json("created_at")
    val createdAt: Long,
    @Json("encryption_key_id")
    val encryptionKeyId: String,
    @Json("expired_at")
    val expiredAt: Long,
    @Json("id")
    val id: String,
    @Json("last_modified_at")
    val lastModifiedAt: Long,
    @Json("member_id")
    val memberId: String,
    @Json("members")
    val members: List<VaultMemberModel>,
    @Json("permission")
    val permission: VaultMemberPermissionEnum,
    @Json("status")
    val status: VaultMemberStatusEnum,
    @Json("transfer_id")
    val transferId: Long,
    @Json("vault_key")
    val vaultKey: String,
    @Json("vault_status")
    val vaultStatus: VaultStatusEnum,
) {
    companion object
}
