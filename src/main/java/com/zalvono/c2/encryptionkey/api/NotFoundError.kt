/*
 * Holds the optional message of a not-found error body under the JSON key message.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class NotFoundError(
  @Json(name = "message")
  public val message: String? = null,
) {
  public companion object
}
