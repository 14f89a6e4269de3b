/*
 * Enumerates client platforms; Moshi maps each constant to its lowercase JSON string, such as
 * web-extension for WEB_EXTENSION.
 */
package com.zalvono.c2.password.core.network.svcversion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ClientType {
    @Json(name = "ios") IOS,
    @Json(name = "android") ANDROID,
    @Json(name = "web") WEB,
    @Json(name = "web-extension") WEB_EXTENSION
}
