/*
 * Holds one region's id and description, with the JSON key this mapped to _this because this is a
 * Kotlin keyword.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegionInfo(
    @Json(name = "id")
    val id: String,

    @Json(name = "description")
    val description: String,

    @Json(name = "this")
    val _this: Boolean,
) {
    companion object
}
