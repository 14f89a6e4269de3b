/*
 * Holds the auth fork token reply, where both fields are optional and default to null when absent.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostGetAuthForkTokenV1Response(
  @Json(name = "callback_token")
  val callbackToken: String? = null,
  @Json(name = "oidc_sid")
  val oidcSid: String? = null,
) {
  companion object
}
