/*
 * Maps six JSON strings to constants: pending, succeeded, three DNS outcomes (nxdomain, noanswer,
 * error) and incorrect_cname. Matching uses the @Json names, and Moshi's built-in enum adapter
 * throws on any other string.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class HostnameCnameStatus {
    @Json(name = "pending")
    PENDING,

    @Json(name = "succeeded")
    SUCCEEDED,

    @Json(name = "dns_nxdomain")
    DNS_NXDOMAIN,

    @Json(name = "dns_noanswer")
    DNS_NOANSWER,

    @Json(name = "dns_error")
    DNS_ERROR,

    @Json(name = "incorrect_cname")
    INCORRECT_CNAME,
    ;

    companion object
}
