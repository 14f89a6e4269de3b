/*
 * Holds the optional message of a forbidden-error body; an absent message stays null.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForbiddenError(
  @Json(name = "message")
  val message: String? = null
) {
  companion object
}
