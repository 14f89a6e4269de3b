/*
 * JSON payload holding a single required sscid string under the same key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AffiliateProgramData(
    @Json(name = "sscid") val sscid: String
) {
    companion object
}
