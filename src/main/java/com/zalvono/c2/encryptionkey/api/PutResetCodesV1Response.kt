/*
 * Holds a response's Long created_at value and String id, both required and non-null.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutResetCodesV1Response(
    @Json(name = "created_at")
    val createdAt: Long,
    @Json(name = "id")
    val id: String,
) {
    companion object
}
