/*
 * Models a response carrying an activation-code private key and a user key set, plus an optional
 * pre-shared key that defaults to null.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetActivationCodesC2UserKeySetV1Response(
  @Json(name = "activation_code_private_key")
  val activationCodePrivateKey: String,
  @Json(name = "c2_user_key_set")
  val c2UserKeySet: C2UserKeySetResponse,
  @Json(name = "pre_shared_key")
  val preSharedKey: C2UserPreSharedKeyWithKeyId? = null
) {
  companion object
}
