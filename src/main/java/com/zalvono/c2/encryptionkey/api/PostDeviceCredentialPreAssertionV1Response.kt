/*
 * Holds a challenge string and a map of string tokens, and Moshi generates the JSON adapter for
 * it.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostDeviceCredentialPreAssertionV1Response(
  @Json(name = "challenge")
  val challenge: String,
  @Json(name = "tokens")
  val tokens: Map<String, String>,
) {
  companion object
}
