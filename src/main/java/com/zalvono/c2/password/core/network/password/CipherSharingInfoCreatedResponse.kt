/*
 * One-field model that maps the JSON key sharing_token to sharingToken, with a Moshi adapter
 * generated for it.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CipherSharingInfoCreatedResponse(
    @Json(name = "sharing_token")
    val sharingToken: String,
) {
    companion object
}
