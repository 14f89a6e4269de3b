/*
 * Request body holding the required list of ids under the JSON name ids.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteTenantVaultsGroupsV1Body(
    @Json(name = "ids") val ids: List<String>,
) {
    companion object
}
