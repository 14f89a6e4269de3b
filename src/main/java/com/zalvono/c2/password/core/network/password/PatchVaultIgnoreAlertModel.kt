/*
 * Pairs an alert type with a cipher id hash, both required strings mapped to snake_case JSON keys.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PatchVaultIgnoreAlertModel(
  @Json(name = "alert_type")
  public val alertType: String,
  @Json(name = "cipher_id_hash")
  public val cipherIdHash: String
) {
  public companion object
}
