/*
 * Holds a single required flag read from the "has_mobile_session" JSON key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetMobileSessionResponse(
    @Json(name = "has_mobile_session") val hasMobileSession: Boolean
) {
    companion object
}
