/*
 * Carries the required list of groups, sent under the JSON key groups.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutTenantGroupsV1Body (
    @Json(name = "groups")
    val groups: List<NewTenantGroupModel>,
) {
    companion object
}
