/*
 * Holds five string key fields, each mapped to a snake_case JSON name, which Moshi reads and
 * writes through a dedicated adapter.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivationCodeKeySet(
  @Json(name = "aes_key") val aesKey: String,
  @Json(name = "private_key") val privateKey: String,
  @Json(name = "public_key") val publicKey: String,
  @Json(name = "top_level_aes_key") val topLevelAesKey: String,
  @Json(name = "user_id") val userId: String
) {
  companion object
}
