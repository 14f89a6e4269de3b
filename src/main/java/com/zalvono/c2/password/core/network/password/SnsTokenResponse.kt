/*
 * Holds a token response with a numeric OAuth id, a site and a token; none of the three has a
 * default.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SnsTokenResponse(
    @Json(name = "oauth_id") val oauthId: Long,
    @Json(name = "site") val site: String,
    @Json(name = "token") val token: String
) {
    companion object
}
