/*
 * Holds the list of error reports read from a JSON object's required data array.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RespGetErrorReportV1(

    @Json(name = "data")
    val data: List<ErrorReport>

) {
    companion object
}
