package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ReqPostHostnameAddV1(
    @Json(name = "domain")
    public val domain: String,
    @Json(name = "service_region")
    public val serviceRegion: ServiceRegion,
    @Json(name = "hostname")
    public val hostname: String,
    @Json(name = "service")
    public val service: CustomDomainC2Service,
    @Json(name = "service_url")
    public val serviceUrl: String,
) {
    /**
     * The empty companion lets callers declare extension functions on ReqPostHostnameAddV1 itself.
     */
    public companion object
}
