/*
 * Carries the required "vaults" list of TenantVaultModel entries, read and written by
 * TenantVaultListResponseJsonAdapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantVaultListResponse(
    @Json(name = "vaults") val vaults: List<TenantVaultModel>
) {
    companion object
}
