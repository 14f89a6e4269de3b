/*
 * Request body with two optional strings, id and type, each defaulting to null when absent from
 * JSON.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PatchCredentialInvalidV1Body(
  @Json(name = "id")
  public val id: String? = null,
  @Json(name = "type")
  public val type: String? = null
) {
  public companion object
}
