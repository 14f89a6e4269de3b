/*
 * Request body carrying a required list of strings under the JSON key "hashes".
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteTenantBlockedEmailsV1Body(
    @Json(name = "hashes") val hashes: List<String>,
) {
    companion object
}
