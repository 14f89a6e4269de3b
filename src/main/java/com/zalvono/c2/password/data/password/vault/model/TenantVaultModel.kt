/*
 * Carries a tenant vault record as a Moshi JSON model, and from builds it out of the core network
 * vault model field by field. Members, permission, status and the key-encryption type are
 * converted through their own from functions. Every other value is copied as is, including
 * vaultKey, which stays a String.
 */
package com.zalvono.c2.password.data.password.vault.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.model.account.VaultStatus

/**
 * Only the two nullable name fields have defaults, so Moshi's generated adapter accepts JSON
 * without name_by_psk or name_encryption_key_id, while any other missing key makes parsing fail.
 */
@JsonClass(generateAdapter = true)
data class TenantVaultModel(
    @Json(name = "created_at") val createdAt: Long,
    @Json(name = "encryption_key_id") val encryptionKeyId: String,
    @Json(name = "expired_at") val expiredAt: Long,
    @Json(name = "id") val id: String,
    @Json(name = "last_modified_at") val lastModifiedAt: Long,
    @Json(name = "members") val members: List<TenantVaultMemberModel>,
    @Json(name = "name") val name: String,
    @Json(name = "name_by_psk") val nameByPsk: String? = null,
    @Json(name = "name_encryption_key_id") val nameEncryptionKeyId: String? = null,
    @Json(name = "permission") val permission: VaultMemberPermission,
    @Json(name = "tenant_vault_status") val tenantVaultStatus: VaultStatus,
    @Json(name = "transfer_id") val transferId: Long,
    @Json(name = "trashed") val trashed: Boolean,
    @Json(name = "vault_key") val vaultKey: String,
    @Json(name = "vault_key_encrypted_by") val vaultKeyEncryptedBy: VaultKeyEncryptedByEnum,
) {
    companion object {
        /**
         * Members are mapped in list order, so two network members give two converted members and
         * an empty list stays empty. A null nameByPsk or nameEncryptionKeyId is passed through as
         * null.
         */
        fun from(model: com.zalvono.c2.password.core.network.password.TenantVaultModel): TenantVaultModel {
            return TenantVaultModel(
                createdAt = model.createdAt,
                encryptionKeyId = model.encryptionKeyId,
                expiredAt = model.expiredAt,
                id = model.id,
                lastModifiedAt = model.lastModifiedAt,
                members = model.members.map { TenantVaultMemberModel.from(it) },
                name = model.name,
                nameByPsk = model.nameByPsk,
                nameEncryptionKeyId = model.nameEncryptionKeyId,
                permission = VaultMemberPermission.from(model.permission),
                tenantVaultStatus = VaultStatus.from(model.tenantVaultStatus),
                transferId = model.transferId,
                trashed = model.trashed,
                vaultKey = model.vaultKey,
                vaultKeyEncryptedBy = VaultKeyEncryptedByEnum.from(model.vaultKeyEncryptedBy),
            )
        }
    }
}
