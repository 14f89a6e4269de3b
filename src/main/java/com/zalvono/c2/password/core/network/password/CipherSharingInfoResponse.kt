/*
 * Holds a data string, its numeric data_version and a type string, all required, as read from
 * JSON.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CipherSharingInfoResponse(
    @Json(name = "data") val data: String,
    @Json(name = "data_version") val dataVersion: Long,
    @Json(name = "type") val type: String
) {
    companion object
}
