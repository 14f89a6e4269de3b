/*
 * One vault entry in a membership request, with a required string id and a required permission.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutTenantVaultMembersByAccountV1BodyVault(
    @Json(name = "id")
    val id: String,
    @Json(name = "permission")
    val permission: VaultMemberPermissionEnum,
) {
    companion object
}
