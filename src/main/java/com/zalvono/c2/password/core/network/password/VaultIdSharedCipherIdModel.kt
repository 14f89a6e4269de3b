/*
 * Pairs a vault id with a list of SharedCipherIdModel entries, serialized through Moshi under
 * snake_case JSON keys.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VaultIdSharedCipherIdModel(
    @Json(name = "shared_ciphers") val sharedCiphers: List<SharedCipherIdModel>,
    @Json(name = "vault_id") val vaultId: String,
) {
    companion object
}
