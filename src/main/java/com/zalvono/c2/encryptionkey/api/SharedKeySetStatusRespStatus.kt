/*
 * Lists the four share states a status response can carry, each read from and written as its @Json
 * name.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SharedKeySetStatusRespStatus {
    @Json(name = "shared")
    SHARED,

    @Json(name = "not_shared")
    NOT_SHARED,

    @Json(name = "msp_skipped")
    MSP_SKIPPED,

    @Json(name = "not_set_up")
    NOT_SET_UP;

    companion object
}
