/*
 * Describes one vault member as a Moshi JSON model with snake_case keys, and from builds it out of
 * the core network member type.
 */
package com.zalvono.c2.password.data.password.vault.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantVaultMemberModel(
    @Json(name = "account_id") val accountId: String,
    @Json(name = "id") val id: String,
    @Json(name = "permission") val permission: VaultMemberPermission,
    @Json(name = "username") val username: String,
) {
    companion object {
        /**
         * Copies the three string fields unchanged and runs permission through
         * VaultMemberPermission.from, the only field whose type changes.
         */
        fun from(model: com.zalvono.c2.password.core.network.password.TenantVaultMemberModel): TenantVaultMemberModel {
            return TenantVaultMemberModel(
                accountId = model.accountId,
                id = model.id,
                permission = VaultMemberPermission.from(model.permission),
                username = model.username,
            )
        }
    }
}
