/*
 * Holds three optional utm_ strings, each defaulting to null, which Moshi reads and writes through
 * MetadataJsonAdapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Metadata(
    @Json(name = "utm_campaign") val utmCampaign: String? = null,
    @Json(name = "utm_medium") val utmMedium: String? = null,
    @Json(name = "utm_source") val utmSource: String? = null,
) {
    companion object
}
