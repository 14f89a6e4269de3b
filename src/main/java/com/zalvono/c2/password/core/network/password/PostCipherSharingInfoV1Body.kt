/*
 * Request body with required "data" and "type" strings and an optional "data_version" number that
 * defaults to null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostCipherSharingInfoV1Body(
  @Json(name = "data") val data: String,
  @Json(name = "data_version") val dataVersion: Long? = null,
  @Json(name = "type") val type: String,
) {
  companion object
}
