/*
 * Holds four required strings, an AES key, private key, public key and top-level AES key,
 * serialized under the snake_case JSON names shown.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PatchActivationCodesByC2UserV1Body(
  @Json(name = "aes_key")
  public val aesKey: String,
  @Json(name = "private_key")
  public val privateKey: String,
  @Json(name = "public_key")
  public val publicKey: String,
  @Json(name = "top_level_aes_key")
  public val topLevelAesKey: String,
) {
  public companion object
}
