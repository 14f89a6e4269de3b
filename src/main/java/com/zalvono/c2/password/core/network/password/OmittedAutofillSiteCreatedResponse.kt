/*
 * Holds the single "id" string; the generated Moshi adapter fails if it is absent or null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OmittedAutofillSiteCreatedResponse(
  @Json(name = "id") val id: String,
) {
  companion object
}
