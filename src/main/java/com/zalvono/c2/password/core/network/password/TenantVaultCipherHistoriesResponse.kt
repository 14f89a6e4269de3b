/*
 * Wraps the JSON object whose single required "histories" array holds CipherId2HistoryModel
 * entries.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantVaultCipherHistoriesResponse(
    @Json(name = "histories")
    val histories: List<CipherId2HistoryModel>,
) {
    companion object
}
