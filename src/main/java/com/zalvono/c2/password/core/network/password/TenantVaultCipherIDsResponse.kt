/*
 * Holds the vault-to-cipher-ID list that Moshi reads from and writes to the "vaults" JSON key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantVaultCipherIDsResponse(
    @Json(name = "vaults")
    val vaults: List<VaultIdSharedCipherIdModel>,
) {
    companion object
}
