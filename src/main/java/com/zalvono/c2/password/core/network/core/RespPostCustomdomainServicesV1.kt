/*
 * Response model pairing a domain string with its service region, site information and list of
 * ServiceV1 entries; all four JSON fields are non-null and have no defaults.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RespPostCustomdomainServicesV1(
    @Json(name = "service_region")
    public val serviceRegion: ServiceRegion,
    @Json(name = "siteinfo")
    public val siteinfo: SiteInfo,
    @Json(name = "services")
    public val services: List<ServiceV1>,
    @Json(name = "domain")
    public val domain: String
) {
  public companion object
}
