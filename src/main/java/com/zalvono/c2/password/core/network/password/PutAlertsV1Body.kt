package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Alerts
 *
 * @param data The encrypted alert.
 * @param encryptionKeyId The ID of the key used to encrypt the data.
 */
@JsonClass(generateAdapter = true)
data class PutAlertsV1Body(
  @Json(name = "ciphers_last_modified_at")
  val ciphersLastModifiedAt: Long,
  @Json(name = "data")
  val `data`: String,
  @Json(name = "encryption_key_id")
  val encryptionKeyId: String,
) {
  /**
   * No property has a default, so every JSON key is required when parsing.
   */
  companion object
}
