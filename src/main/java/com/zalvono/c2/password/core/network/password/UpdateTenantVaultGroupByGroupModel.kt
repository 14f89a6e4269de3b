/*
 * Request body pairing an id with a member permission, serialized as the "id" and "permission"
 * keys through a generated adapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateTenantVaultGroupByGroupModel(
    @Json(name = "id") val id: String,
    @Json(name = "permission") val permission: VaultMemberPermissionEnum
) {
    companion object
}
