/*
 * Describes one history entry of a vault cipher as listed in VaultCipherHistoryListResponse; all
 * nine properties are non-null, data arrives as a String, and dataVersion and modifiedAt are Long.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VaultCipherHistoryModel(
    @Json(name = "cipher_id") val cipherId: String,
    @Json(name = "data") val data: String,
    @Json(name = "data_version") val dataVersion: Long,
    @Json(name = "id") val id: String,
    @Json(name = "member_id") val memberId: String,
    @Json(name = "modified_at") val modifiedAt: Long,
    @Json(name = "name") val name: String,
    @Json(name = "type") val type: String,
    @Json(name = "vault_id") val vaultId: String
) {
    companion object
}
