/*
 * Wraps the "sites" array of GenericEncryptedData; its generated Moshi adapter rejects a null
 * list.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OmittedAutoSaveSiteListResponse(
  @Json(name = "sites") val sites: List<GenericEncryptedData>,
) {
  companion object
}
