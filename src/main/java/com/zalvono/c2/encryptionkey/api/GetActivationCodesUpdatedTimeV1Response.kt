/*
 * Holds the last_modified_at value as a non-null Long, and Moshi generates its JSON adapter from
 * the annotation.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class GetActivationCodesUpdatedTimeV1Response(
  @Json(name = "last_modified_at")
  val lastModifiedAt: Long,
) {
  public companion object
}
