/*
 * Pairs one vault id with a list of cipher ids, which the @Json names map to cipher_ids and
 * vault_id.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VaultCipherIDsModel(
    @Json(name = "cipher_ids")
    val cipherIds: List<String>,
    @Json(name = "vault_id")
    val vaultId: String
) {
    companion object
}
