/*
 * Wraps the JSON object whose single required "history" array holds TenantVaultCipherHistoryModel
 * entries.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantVaultCipherHistoryListResponse(
    @Json(name = "history") val history: List<TenantVaultCipherHistoryModel>,
) {
    companion object
}
