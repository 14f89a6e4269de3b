/*
 * Pairs a member id with a VaultMemberPermissionEnum value; both are required, non-null and mapped
 * to the JSON keys id and permission.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PutTenantVaultsMembersV1BodyMember(
    @Json(name = "id")
    public val id: String,
    @Json(name = "permission")
    public val permission: VaultMemberPermissionEnum,
) {
    public companion object
}
