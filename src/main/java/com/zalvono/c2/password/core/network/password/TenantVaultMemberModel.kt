/*
 * Describes one vault member: account id, member id, username and a VaultMemberPermissionEnum
 * permission, each bound to its JSON key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantVaultMemberModel(
    @Json(name = "account_id")
    val accountId: String,
    @Json(name = "id")
    val id: String,
    @Json(name = "permission")
    val permission: VaultMemberPermissionEnum,
    @Json(name = "username")
    val username: String,
) {
    companion object
}
