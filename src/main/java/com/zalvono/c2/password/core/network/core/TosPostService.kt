/*
 * Enumerates two service values that Moshi reads and writes as the JSON strings backup and msp.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
public enum class TosPostService {
    @Json(name = "backup")
    BACKUP,

    @Json(name = "msp")
    MSP,
    ;

    public companion object
}
