/*
 * Request body wrapping a required list of new vault group models under the JSON key groups.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostTenantVaultsGroupsV1Body(
    @Json(name = "groups")
    val groups: List<NewTenantVaultGroupModel>,
) {
    companion object
}
