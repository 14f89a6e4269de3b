/*
 * Holds the ciphers list and a Long last_modified_at value, which its JSON adapter reads and
 * writes.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CipherListResponse(
    @Json(name = "ciphers")
    val ciphers: List<CipherModel>,
    @Json(name = "last_modified_at")
    val lastModifiedAt: Long
) {
    companion object
}
