/*
 * Wraps a list of hostname certificates under the JSON key "data".
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RespHostnameCertsV1(
    @Json(name = "data") val data: List<RespHostnameCertV1>
) {
    companion object
}
