/*
 * Response wrapper holding a list of tenant groups under the required JSON key groups.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantGroupListResponse(
    @Json(name = "groups") val groups: List<TenantGroupModel>
) {
    companion object
}
