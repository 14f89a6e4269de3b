/*
 * Pairs a single alert with its owning vault id, under the JSON keys alert and vault_id.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VaultId2TenantVaultAlertsModel(
    @Json(name = "alert") val alert: TenantVaultAlertModel,
    @Json(name = "vault_id") val vaultId: String,
) {
    companion object
}
