/*
 * Pairs one cipher ID with its list of TenantVaultCipherHistoryModel history entries, both
 * required under the JSON keys cipher_id and history.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CipherId2HistoryModel(
    @Json(name = "cipher_id")
    val cipherId: String,
    @Json(name = "history")
    val history: List<TenantVaultCipherHistoryModel>,
) {
    companion object
}
