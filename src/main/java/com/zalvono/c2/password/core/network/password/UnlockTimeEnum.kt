/*
 * Lists the unlock durations, each mapped to its JSON text such as "15m"; the leading underscores
 * are needed because Kotlin names cannot start with a digit.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class UnlockTimeEnum {
    @Json(name = "unlimited")
    UNLIMITED,

    @Json(name = "15m")
    _15M,

    @Json(name = "30m")
    _30M,

    @Json(name = "1h")
    _1H,

    @Json(name = "4h")
    _4H;

    companion object
}
