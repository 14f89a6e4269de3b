/*
 * Holds last_modified_at as a non-null Long mapped to and from JSON.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetResetCodesUpdatedTimeV1Response(
  @Json(name = "last_modified_at")
  val lastModifiedAt: Long,
) {
  companion object {}
}
