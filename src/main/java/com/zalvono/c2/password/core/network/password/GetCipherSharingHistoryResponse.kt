/*
 * Wraps the list of cipher sharing history entries that is read from a "history" JSON key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCipherSharingHistoryResponse(
    @Json(name = "history")
    val history: List<CipherSharingHistoryModel>
) {
    companion object
}
