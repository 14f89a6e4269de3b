/*
 * Wraps one required region enum value, carried under the JSON key preferred_region.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreferredRegion(
    @Json(name = "preferred_region")
    val preferredRegion: PreferredRegionPreferredRegion,
) {
    companion object
}
