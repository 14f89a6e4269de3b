/*
 * Holds the JSON object with account_id, data, data_version, modified_at and type; every field is
 * required except data_version, which defaults to null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoveTenantVaultCipherHistoryModel(
    @Json(name = "account_id") val accountId: String,
    @Json(name = "data") val data: String,
    @Json(name = "data_version") val dataVersion: Long? = null,
    @Json(name = "modified_at") val modifiedAt: Long,
    @Json(name = "type") val type: String
) {
    companion object
}
