/*
 * Wraps the history array of a response body as a required, non-null list of
 * VaultCipherHistoryModel entries.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VaultCipherHistoryListResponse(
    @Json(name = "history") val history: List<VaultCipherHistoryModel>
) {
    companion object
}
