/*
 * Holds the list of vault cipher models read from the "vaults" key, with a Moshi-generated
 * adapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantVaultsCiphersResponse(
    @Json(name = "vaults") val vaults: List<VaultId2CiphersModel>
) {
    companion object
}
