/*
 * Blocked email entry: a Long creation time plus encrypted and hash strings, all required,
 * non-null JSON fields.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantBlockedEmailModel(
    @Json(name = "created_at") val createdAt: Long,
    @Json(name = "encrypted") val encrypted: String,
    @Json(name = "hash") val hash: String,
) {
    companion object
}
