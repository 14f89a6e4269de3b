/*
 * Moshi model for a login status carrying one required Boolean, JSON key "region_supported".
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginStatus(
    @Json(name = "region_supported")
    val regionSupported: Boolean
) {
    companion object
}
