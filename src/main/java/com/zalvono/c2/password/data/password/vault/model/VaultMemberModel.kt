/*
 * Describes one vault member, with snake_case JSON field names, and builds it from a network
 * member model by copying each field.
 */
package com.zalvono.c2.password.data.password.vault.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.network.password.VaultMemberModel as ApiVaultMemberModel

@JsonClass(generateAdapter = true)
data class VaultMemberModel(
    @Json(name = "account_id")
    val accountId: String,
    @Json(name = "email")
    val email: String,
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "permission")
    val permission: VaultMemberPermission,
    @Json(name = "status")
    val status: VaultMemberStatusEnum,
) {
    companion object {
        /**
         * The string fields pass through unchanged; permission and status go through their enums'
         * from mappers because the network uses separate enum types.
         */
        fun from(model: ApiVaultMemberModel) = VaultMemberModel(
            accountId = model.accountId,
            email = model.email,
            id = model.id,
            name = model.name,
            permission = VaultMemberPermission.from(model.permission),
            status = VaultMemberStatusEnum.from(model.status),
        )
    }
}
