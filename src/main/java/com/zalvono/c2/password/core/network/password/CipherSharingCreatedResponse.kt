/*
 * Holds the expiry time and code from a sharing-creation response; Moshi serializes it with
 * CipherSharingCreatedResponseJsonAdapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CipherSharingCreatedResponse(
  @Json(name = "expired_at")
  public val expiredAt: Long,
  @Json(name = "sharing_code")
  public val sharingCode: String
) {
  public companion object
}
