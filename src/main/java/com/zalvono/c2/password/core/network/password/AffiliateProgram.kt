/*
 * JSON record pairing a provider name and numeric version with an AffiliateProgramData payload,
 * and all three fields are required.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AffiliateProgram(
    @Json(name = "data") val data: AffiliateProgramData,
    @Json(name = "provider") val provider: String,
    @Json(name = "version") val version: Long
) {
    companion object
}
