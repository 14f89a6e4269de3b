/*
 * Holds an activation code's key material for JSON exchange: a private key, a public key and a
 * top-level AES key, plus an optional pre-shared key.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivationCodeWithoutEncryptionKeyId(
  @Json(name = "pre_shared_key") val preSharedKey: C2UserPreSharedKeyWithoutKeyId? = null,
  @Json(name = "private_key") val privateKey: String,
  @Json(name = "public_key") val publicKey: String,
  @Json(name = "top_level_aes_key") val topLevelAesKey: String
) {
  companion object
}
