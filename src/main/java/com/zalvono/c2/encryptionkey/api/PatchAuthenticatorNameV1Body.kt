/*
 * Request body with two required strings, written under the JSON keys id and name.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PatchAuthenticatorNameV1Body(
  @Json(name = "id")
  public val id: String,
  @Json(name = "name")
  public val name: String
) {
  public companion object
}
