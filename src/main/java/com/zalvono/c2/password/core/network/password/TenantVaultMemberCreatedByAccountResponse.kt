/*
 * Carries the required "members" list of TenantVaultMemberId2VaultIdModel entries, handled by
 * TenantVaultMemberCreatedByAccountResponseJsonAdapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantVaultMemberCreatedByAccountResponse(
    @Json(name = "members") val members: List<TenantVaultMemberId2VaultIdModel>
) {
    companion object
}
