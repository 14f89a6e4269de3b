/*
 * Holds the JSON object with keys cipher_id_hashes, cipher_ids, cipher_last_modified_at_list and
 * vault_id; only cipher_ids and vault_id are required, and the rest default to null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoveSourceVaultModel(
    @Json(name = "cipher_id_hashes") val cipherIdHashes: List<String>? = null,
    @Json(name = "cipher_ids") val cipherIds: List<String>,
    @Json(name = "cipher_last_modified_at_list") val cipherLastModifiedAtList: List<Long>? = null,
    @Json(name = "vault_id") val vaultId: String
) {
    companion object
}
