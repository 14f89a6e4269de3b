/*
 * Carries the required "vaults" list of a response; Moshi reads and writes it through
 * TenantVaultIgnoreAlertsResponseJsonAdapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantVaultIgnoreAlertsResponse(
    @Json(name = "vaults") val vaults: List<VaultId2TenantVaultIgnoreAlertsModel>
) {
    companion object
}
