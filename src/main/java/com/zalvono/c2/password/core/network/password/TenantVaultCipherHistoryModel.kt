/*
 * Holds one history record as sent over the network: ten required fields, all strings except
 * dataVersion and modifiedAt, which are Longs, each mapped from a snake_case JSON key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantVaultCipherHistoryModel(
    @Json(name = "account_id") val accountId: String,
    @Json(name = "cipher_id") val cipherId: String,
    @Json(name = "data") val data: String,
    @Json(name = "data_version") val dataVersion: Long,
    @Json(name = "id") val id: String,
    @Json(name = "main_account_id") val mainAccountId: String,
    @Json(name = "modified_at") val modifiedAt: Long,
    @Json(name = "type") val type: String,
    @Json(name = "username") val username: String,
    @Json(name = "vault_id") val vaultId: String,
) {
    companion object
}
