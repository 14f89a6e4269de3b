/*
 * Request body with two required strings, "email" and "lang", serialized under those JSON names.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostCipherSharingOtpv1Body(
  @Json(name = "email") val email: String,
  @Json(name = "lang") val lang: String,
) {
  companion object
}
