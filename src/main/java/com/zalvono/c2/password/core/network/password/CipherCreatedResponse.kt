/*
 * A single non-null list of ids, mapped from the JSON key ids and given no default.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CipherCreatedResponse(
  @Json(name = "ids")
  public val ids: List<String>
) {
  public companion object {}
}
