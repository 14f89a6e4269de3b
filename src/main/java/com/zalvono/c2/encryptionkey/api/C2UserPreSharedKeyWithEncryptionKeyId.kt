/*
 * Holds one key bundle as four strings mapped to snake_case JSON names. Moshi generates its
 * adapter, and no field has a default.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class C2UserPreSharedKeyWithEncryptionKeyId(
  @Json(name = "aes_key")
  val aesKey: String,
  @Json(name = "encryption_key_id")
  val encryptionKeyId: String,
  @Json(name = "private_key")
  val privateKey: String,
  @Json(name = "public_key")
  val publicKey: String,
) {
  public companion object
}
