/*
 * Holds the single "id" string read from a response object.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OmittedAutoSaveSiteCreatedResponse(
    @Json(name = "id")
    val id: String
) {
    companion object
}
