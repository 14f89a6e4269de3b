/*
 * Holds the single id string returned under the JSON key id.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CipherTagCreatedResponse(
    @Json(name = "id") val id: String
) {
    companion object
}
