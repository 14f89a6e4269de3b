/*
 * Pairs a member id with its vault id, mapped from the JSON keys "id" and "vault_id".
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantVaultMemberId2VaultIdModel(
    @Json(name = "id")
    val id: String,
    @Json(name = "vault_id")
    val vaultId: String,
) {
    companion object
}
