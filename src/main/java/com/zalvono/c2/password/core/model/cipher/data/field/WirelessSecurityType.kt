/*
 * Lists the security types of a wireless network; Moshi's standard enum handling reads and writes
 * each constant as the string in its @Json name, e.g. wpa2-personal.
 */
package com.zalvono.c2.password.core.model.cipher.data.field

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class WirelessSecurityType {
    @Json(name = "unspecified") UNSPECIFIED,
    @Json(name = "none") NONE,
    @Json(name = "wpa3-personal") WPA3_PERSONAL,
    @Json(name = "wpa3-enterprise") WPA3_ENTERPRISE,
    @Json(name = "wpa2-personal") WPA2_PERSONAL,
    @Json(name = "wpa2-enterprise") WPA2_ENTERPRISE,
    @Json(name = "wpa") WPA,
    @Json(name = "wep") WEP,
}
