/*
 * Holds the seven string values of a key set, each required and non-null, and @Json maps every
 * property to a snake_case JSON key. The empty companion object gives a receiver for extension
 * functions.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeySetData constructor(
  @Json(name = "account_aes_key")
  val accountAesKey: String,
  @Json(name = "account_private_key")
  val accountPrivateKey: String,
  @Json(name = "aes_key_id")
  val aesKeyId: String,
  @Json(name = "public_key")
  val publicKey: String,
  @Json(name = "recovery_aes_key")
  val recoveryAesKey: String,
  @Json(name = "recovery_private_key")
  val recoveryPrivateKey: String,
  @Json(name = "rsa_key_id")
  val rsaKeyId: String
) {
  companion object
}
