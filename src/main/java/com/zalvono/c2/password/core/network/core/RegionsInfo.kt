/*
 * Wraps the list of regions received under the JSON key regions.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegionsInfo(
    @Json(name = "regions")
    val regions: List<RegionInfo>
) {
    companion object
}
