/*
 * Carries a single required "id" string, mapped to JSON by CipherCreatedV2ResponseJsonAdapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CipherCreatedV2Response(
    @Json(name = "id") val id: String,
) {
    companion object
}
