/*
 * Three regions that Moshi's enum adapter reads and writes as the strings "eu", "us" and "tw".
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ServiceRegion {
    @Json(name = "eu")
    EU,
    @Json(name = "us")
    US,
    @Json(name = "tw")
    TW;

    companion object
}
