/*
 * Request body listing ids to delete, with optional hashes that default to null when absent from
 * the JSON.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteTenantVaultsCiphersV1Body(
    @Json(name = "hashes") val hashes: List<String>? = null,
    @Json(name = "ids") val ids: List<String>,
) {
    companion object
}
