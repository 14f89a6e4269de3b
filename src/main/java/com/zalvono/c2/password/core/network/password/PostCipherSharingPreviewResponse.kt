/*
 * Response with required "data", "expired_at", "type" and "view_limit" fields and an optional
 * "data_version" that defaults to null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PostCipherSharingPreviewResponse(
  @Json(name = "data") val data: String,
  @Json(name = "data_version") val dataVersion: Long? = null,
  @Json(name = "expired_at") val expiredAt: Long,
  @Json(name = "type") val type: String,
  @Json(name = "view_limit") val viewLimit: ViewLimitEnum,
) {
  public companion object
}
