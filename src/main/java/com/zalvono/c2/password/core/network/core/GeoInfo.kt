/*
 * Holds a location as a required continent and country plus an optional state that defaults to
 * null, each mapped to the JSON key of the same name.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Geo information
 */
@JsonClass(generateAdapter = true)
data class GeoInfo(
    /** Region */
    @Json(name = "continent") val continent: String,
    /** Country */
    @Json(name = "country") val country: String,
    /** State of sub-region */
    @Json(name = "state") val state: String? = null,
) {
    companion object
}
