/*
 * Carries the non-null "sites" list of GenericEncryptedData, with a generated Moshi adapter and an
 * empty companion.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OmittedAutofillSiteListResponse(
  @Json(name = "sites") val sites: List<GenericEncryptedData>,
) {
  companion object
}
