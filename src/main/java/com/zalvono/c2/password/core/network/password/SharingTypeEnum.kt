/*
 * Maps the JSON strings anyone and specific to the two sharing types.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SharingTypeEnum {
    @Json(name = "anyone") ANYONE,
    @Json(name = "specific") SPECIFIC;

    companion object
}
