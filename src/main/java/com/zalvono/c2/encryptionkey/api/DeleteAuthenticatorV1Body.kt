/*
 * Request body carrying an id and a verification text, both required, non-null strings.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteAuthenticatorV1Body(
  @Json(name = "id")
  val id: String,
  @Json(name = "verification_text")
  val verificationText: String,
) {
  companion object
}
