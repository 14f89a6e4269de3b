/*
 * Carries the response's required "data" member as a non-null GeoInfo.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseGeoInfo(
	@Json(name = "data")
	val data: GeoInfo
) {
	companion object
}
