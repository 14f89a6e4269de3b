/*
 * JSON response holding one required Long field read from last_modified_at.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecoveryKeyGetUpdatedTimeResponse(
  @Json(name = "last_modified_at") val lastModifiedAt: Long
) {
  companion object
}
