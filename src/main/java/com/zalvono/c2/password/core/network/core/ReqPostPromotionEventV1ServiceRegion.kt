/*
 * Lists the three accepted service regions, which Moshi's built-in enum adapter reads and writes
 * under their @Json names.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ReqPostPromotionEventV1ServiceRegion {
    @Json(name = "EU")
    EU,
    @Json(name = "US")
    US,
    @Json(name = "TW")
    TW;

    companion object
}
