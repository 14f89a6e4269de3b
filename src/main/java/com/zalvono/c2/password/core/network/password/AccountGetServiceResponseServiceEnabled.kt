/*
 * A two-value enum for service_enabled, read from and written as the JSON strings "yes" and "no".
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AccountGetServiceResponseServiceEnabled {
    @Json(name = "yes")
    YES,
    @Json(name = "no")
    NO,
    ;

    companion object
}
