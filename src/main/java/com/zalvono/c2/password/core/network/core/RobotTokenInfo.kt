/*
 * Holds the string read from the required, non-null JSON key "syno_uid".
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RobotTokenInfo(
    @Json(name = "syno_uid") val synoUid: String
) {
    companion object
}
