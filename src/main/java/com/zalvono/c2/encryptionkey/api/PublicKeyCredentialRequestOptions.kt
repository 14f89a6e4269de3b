/*
 * Holds request options read from a JSON object as a Kotlin value. Every property is nullable and
 * defaults to null, so any key may be absent.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PublicKeyCredentialRequestOptions(
  @Json(name = "allowCredentials") val allowCredentials: List<CredentialDescriptor>? = null,
  @Json(name = "challenge") val challenge: List<Long>? = null,
  @Json(name = "extensions") val extensions: Map<String, Any>? = null,
  @Json(name = "rpId") val rpId: String? = null,
  @Json(name = "timeout") val timeout: Long? = null,
  @Json(name = "userVerification") val userVerification: String? = null,
) {

  companion object {}
}
