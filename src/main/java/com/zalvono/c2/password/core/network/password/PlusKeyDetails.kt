/*
 * Holds four required strings (AES key, encryption key id, private key and public key), each
 * mapped to a snake_case JSON name.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlusKeyDetails(
  @Json(name = "aes_key")
  val aesKey: String,
  @Json(name = "encryption_key_id")
  val encryptionKeyId: String,
  @Json(name = "private_key")
  val privateKey: String,
  @Json(name = "public_key")
  val publicKey: String
) {
  companion object
}
