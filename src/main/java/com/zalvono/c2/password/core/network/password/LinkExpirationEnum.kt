/*
 * Maps link expiry strings such as 3h or 14d to constants. Each constant has a leading underscore
 * because Kotlin names cannot start with a digit.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class LinkExpirationEnum {
    @Json(name = "24h")
    _24H,

    @Json(name = "3h")
    _3H,

    @Json(name = "3d")
    _3D,

    @Json(name = "7d")
    _7D,

    @Json(name = "14d")
    _14D,
    ;

    companion object
}
