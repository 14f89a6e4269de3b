/*
 * Holds one tenant vault record decoded from JSON by Moshi, mapping snake_case keys onto Kotlin
 * properties. It carries timestamps, key identifiers, nested group and member lists, status enums
 * and the vault key string.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at build time. Only nameByPsk and nameEncryptionKeyId have
 * defaults, so decoding fails if any other key is missing or null.
 */
@JsonClass(generateAdapter = true)
data class TenantVaultModel(
    @Json(name = "created_at") val createdAt: Long,
    @Json(name = "encryption_key_id") val encryptionKeyId: String,
    @Json(name = "expired_at") val expiredAt: Long,
    @Json(name = "groups") val groups: List<TenantVaultGroupModel>,
    @Json(name = "id") val id: String,
    @Json(name = "last_modified_at") val lastModifiedAt: Long,
    @Json(name = "members") val members: List<TenantVaultMemberModel>,
    @Json(name = "name") val name: String,
    @Json(name = "name_by_psk") val nameByPsk: String? = null,
    @Json(name = "name_encryption_key_id") val nameEncryptionKeyId: String? = null,
    @Json(name = "permission") val permission: VaultMemberPermissionEnum,
    @Json(name = "tenant_vault_status") val tenantVaultStatus: VaultStatusEnum,
    @Json(name = "transfer_id") val transferId: Long,
    @Json(name = "trashed") val trashed: Boolean,
    @Json(name = "vault_key") val vaultKey: String,
    @Json(name = "vault_key_encrypted_by") val vaultKeyEncryptedBy: VaultKeyEncryptedByEnum
) {

    /**
     * The empty companion object lets extension functions be declared on
     * TenantVaultModel.Companion.
     */
    companion object
}
