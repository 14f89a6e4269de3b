package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** API request body for the PUT vault alerts v1 call */
@JsonClass(generateAdapter = true)
data class PutVaultAlertsV1Body(

    @Json(name = "ciphers_last_modified_at")
    val ciphersLastModifiedAt: Long,

    @Json(name = "data")
    val data: String,
) {
    /**
     * An empty companion still allows extension functions on PutVaultAlertsV1Body.Companion.
     */
    companion object
}
