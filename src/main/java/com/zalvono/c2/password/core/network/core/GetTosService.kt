/*
 * Two service kinds, written in JSON as "backup" and "msp"; Moshi's built-in enum adapter rejects
 * any other string.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class GetTosService {
    @Json(name = "backup")
    BACKUP,

    @Json(name = "msp")
    MSP,
    ;

    companion object
}
