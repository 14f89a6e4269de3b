/*
 * Holds four required values. With generateAdapter true, it is paired with
 * EncryptionInfoJsonAdapter, which maps public_key and server_time to the camel-case properties.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true
)
data class EncryptionInfo(
  @Json(name = "cipherkey")
  val cipherkey: String,
  @Json(name = "ciphertoken")
  val ciphertoken: String,
  @Json(name = "public_key")
  val publicKey: String,
  @Json(name = "server_time")
  val serverTime: Long
) {
  companion object
}
