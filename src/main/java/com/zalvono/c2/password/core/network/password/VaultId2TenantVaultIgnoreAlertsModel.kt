/*
 * Lists the alert ignores recorded for one vault, under the JSON keys ignores and vault_id.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VaultId2TenantVaultIgnoreAlertsModel(
    @Json(name = "ignores") val ignores: List<VaultIgnoreAlert>,
    @Json(name = "vault_id") val vaultId: String,
) {
    companion object
}
