/*
 * Carries one last-modified timestamp, read from the JSON field last_modified_at by a generated
 * Moshi adapter.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountGetUpdatedTimeResponse(
    /**
     * Last modified timestamp
     */
    @Json(name = "last_modified_at")
    val lastModifiedAt: Long,
) {
    companion object
}
