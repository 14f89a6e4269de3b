/*
 * Holds an alert returned by the server: two numeric timestamps, a data string and the id of its
 * encryption key, all required by its JSON adapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAlertResponse(
    @Json(name = "created_at") val createdAt: Long,
    @Json(name = "data")
    val data: String,
    @Json(name = "encryption_key_id")
    val encryptionKeyId: String,
    @Json(name = "updated_at")
    val updatedAt: Long
) {
    companion object
}
