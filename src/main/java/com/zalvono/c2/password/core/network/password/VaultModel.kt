/*
 * Describes one vault for Moshi: created_at, expired_at, last_modified_at and transfer_id are
 * Long, ids and keys are String, members is a list of VaultMemberModel, and the permission and
 * status fields are enums. No property is nullable or has a default, so every key must be present
 * and non-null when decoding.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
data class VaultModel(
    @Json(name = "created_at")
    val createdAt: Long,
    @Json(name = "encryption_key_id")
    val encryptionKeyId: String,
    @Json(name = "expired_at")
    val expiredAt: Long,
    @Json(name = "id")
    val id: String,
    @Json(name = "last_modified_at")
    val lastModifiedAt: Long,
    @Json(name = "member_id")
    val memberId: String,
    @Json(name = "members")
    val members: List<VaultMemberModel>,
    @Json(name = "permission")
    val permission: VaultMemberPermissionEnum,
    @Json(name = "status")
    val status: VaultMemberStatusEnum,
    @Json(name = "transfer_id")
    val transferId: Long,
    @Json(name = "vault_key")
    val vaultKey: String,
    @Json(name = "vault_status")
    val vaultStatus: VaultStatusEnum,
) {
    companion object
}
