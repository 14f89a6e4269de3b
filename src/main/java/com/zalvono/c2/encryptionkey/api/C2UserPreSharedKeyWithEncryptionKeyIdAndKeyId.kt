/*
 * Holds a key bundle like the one without ids, plus aes_key_id and rsa_key_id. All six strings are
 * non-null, and Moshi generates the adapter from @JsonClass.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId(
  @Json(name = "aes_key")
  val aesKey: String,
  @Json(name = "aes_key_id")
  val aesKeyId: String,
  @Json(name = "encryption_key_id")
  val encryptionKeyId: String,
  @Json(name = "private_key")
  val privateKey: String,
  @Json(name = "public_key")
  val publicKey: String,
  @Json(name = "rsa_key_id")
  val rsaKeyId: String,
) {
  public companion object
}
