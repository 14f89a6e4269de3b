package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ReqPostHostVerifyV1(
    @Json(name = "domain")
    public val domain: String,
    @Json(name = "service_region")
    public val serviceRegion: ServiceRegion,
    @Json(name = "hostname")
    public val hostname: String,
) {
    public companion object
}
