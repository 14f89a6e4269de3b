/*
 * Carries a single required id string, serialized under the JSON key "id".
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostMakeCredentialV1ResponseBody(
  @Json(name = "id") val id: String
) {
  companion object
}
