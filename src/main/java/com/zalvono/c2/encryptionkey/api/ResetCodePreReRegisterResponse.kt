/*
 * Maps the snake_case JSON of a pre-re-register response to Kotlin properties. Every field is
 * required except webauthn_c2_key_public_key_list, which defaults to null when the key is absent.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetCodePreReRegisterResponse(
  @Json(name = "account_code")
  val accountCode: String,
  @Json(name = "account_verification_text")
  val accountVerificationText: String,
  @Json(name = "key_iteration")
  val keyIteration: Long,
  @Json(name = "recovery_code")
  val recoveryCode: String,
  @Json(name = "recovery_verification_text")
  val recoveryVerificationText: String,
  @Json(name = "salt")
  val salt: String,
  @Json(name = "webauthn_c2_key_public_key_list")
  val webauthnC2KeyPublicKeyList: List<WebauthnCredentialC2KeyPublicKeyResponse>? = null,
) {
  companion object
}
