/*
 * Request body holding a host account ID and a temporary key ID, which Moshi serializes under
 * snake_case keys.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostGuestPreRegisterV1Body(
  @Json(name = "host_account_id") val hostAccountId: String,
  @Json(name = "temp_key_id") val tempKeyId: String
) {
  companion object
}
