/*
 * Pairs a string id with a VaultMemberPermissionEnum, read from the JSON keys id and permission.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantVaultGroupModel(
    @Json(name = "id") val id: String,
    @Json(name = "permission") val permission: VaultMemberPermissionEnum,
) {
    companion object;
}
