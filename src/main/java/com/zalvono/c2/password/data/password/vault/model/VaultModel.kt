/*
 * Holds one vault as a Moshi-serializable data class whose JSON keys come from the @Json
 * annotations, and builds it from the network-layer VaultModel of the same name. Scalar fields are
 * copied as they are, while members, permission, status and vault status go through their own
 * types' from functions.
 */
package com.zalvono.c2.password.data.password.vault.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.model.account.VaultStatus

@JsonClass(generateAdapter = true)
data class VaultModel(
    @Json(name = "created_at") val createdAt: Long,
    @Json(name = "encryption_key_id") val encryptionKeyId: String,
    @Json(name = "expired_at") val expiredAt: Long,
    @Json(name = "id") val id: String,
    @Json(name = "last_modified_at") val lastModifiedAt: Long,
    @Json(name = "member_id") val memberId: String,
    @Json(name = "members") val members: List<VaultMemberModel>,
    @Json(name = "permission") val permission: VaultMemberPermission,
    @Json(name = "status") val status: VaultMemberStatusEnum,
    @Json(name = "transfer_id") val transferId: Long,
    @Json(name = "vault_key") val vaultKey: String,
    @Json(name = "vault_status") val vaultStatus: VaultStatus
) {
    companion object {
        /**
         * Inside run, the unqualified names on the right of each argument read the network model's
         * properties. Both classes are named VaultModel, so the parameter type is fully qualified
         * to keep them apart.
         */
        fun from(model: com.zalvono.c2.password.core.network.password.VaultModel): VaultModel = model.run {
            VaultModel(
                createdAt = createdAt,
                encryptionKeyId = encryptionKeyId,
                expiredAt = expiredAt,
                id = id,
                lastModifiedAt = lastModifiedAt,
                memberId = memberId,
                members = members.map { VaultMemberModel.from(it) },
                permission = VaultMemberPermission.from(permission),
                status = VaultMemberStatusEnum.from(status),
                transferId = transferId,
                vaultKey = vaultKey,
                vaultStatus = VaultStatus.from(vaultStatus)
            )
        }
    }
}
