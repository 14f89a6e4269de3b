/*
 * Models a response body holding one required public key string.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetActivationCodesPublicKeyV1Response(
  @Json(name = "public_key")
  val publicKey: String
) {
  companion object
}
