/*
 * Both properties default to null, so JSON that lacks rsa_key_id or verification_text still yields
 * an instance.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeySetVerificationText constructor(
  @Json(name = "rsa_key_id")
  val rsaKeyId: String? = null,
  @Json(name = "verification_text")
  val verificationText: String? = null
) {
  companion object
}
