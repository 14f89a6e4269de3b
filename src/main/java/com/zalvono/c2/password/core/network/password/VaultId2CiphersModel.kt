/*
 * Holds one vault's ciphers, its last-modified timestamp and its vault id, mapped to snake_case
 * JSON keys for Moshi.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VaultId2CiphersModel(
    @Json(name = "ciphers") val ciphers: List<TenantVaultCipherModel>,
    @Json(name = "last_modified_at") val lastModifiedAt: Long,
    @Json(name = "vault_id") val vaultId: String,
) {
    companion object
}
