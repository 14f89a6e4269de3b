/*
 * Request body holding a required list of string ids, sent as the JSON key "ids".
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteTenantSharedTagsV1Body(
    @Json(name = "ids") val ids: List<String>,
) {
    companion object
}
