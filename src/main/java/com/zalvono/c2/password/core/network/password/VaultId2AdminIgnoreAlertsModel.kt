/*
 * Pairs a vault_id string with a list of VaultAdminIgnoreAlert entries under ignores; both keys
 * are required.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VaultId2AdminIgnoreAlertsModel(
    @Json(name = "ignores")
    val ignores: List<VaultAdminIgnoreAlert>,
    @Json(name = "vault_id")
    val vaultId: String
) {
    companion object
}
