/*
 * Models the JSON reply to putting activation codes, a creation time and an id, read by a
 * Moshi-generated adapter.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutActivationCodesV1Response(@Json(name = "created_at")
    val createdAt: Long,
    @Json(name = "id")
    val id: String) {
  companion object
}
