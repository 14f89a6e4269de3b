/*
 * Wraps the required members list as the sole JSON key of a request body, which is serialized
 * through a generated Moshi adapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Update multiple members in the vault.
 */
@JsonClass(generateAdapter = true)
public data class PutTenantVaultsMembersV1Body(
    @Json(name = "members")
    public val members: List<PutTenantVaultsMembersV1BodyMember>,
) {
    public companion object
}
