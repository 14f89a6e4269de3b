/*
 * Holds the required "history" list of CipherHistoryModel entries, converted by
 * CipherHistoryListResponseJsonAdapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CipherHistoryListResponse(
    @Json(name = "history") val history: List<CipherHistoryModel>,
) {
    companion object
}
