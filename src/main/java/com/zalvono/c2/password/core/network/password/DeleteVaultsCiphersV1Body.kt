/*
 * Moshi request body with a required ids list and an optional hashes list.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteVaultsCiphersV1Body(
    @Json(name = "hashes") val hashes: List<String>? = null,
    @Json(name = "ids") val ids: List<String>
) {
    companion object
}
