/*
 * Holds a non-null domain string and a ServiceRegion, which Moshi maps to the JSON keys "domain"
 * and "service_region".
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ReqPostCustomdomainAddV1(
  @Json(name = "domain")
  public val domain: String,
  @Json(name = "service_region")
  public val serviceRegion: ServiceRegion
) {
  public companion object
}
