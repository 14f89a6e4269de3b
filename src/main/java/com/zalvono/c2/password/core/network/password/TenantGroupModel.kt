/*
 * Tenant group as sent in JSON: a description, a group_ids string list, its own id, a name and a
 * role enum, all required and non-null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantGroupModel(
    @Json(name = "description") val description: String,
    @Json(name = "group_ids") val groupIds: List<String>,
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "role") val role: C2UserRoleEnum
) {
    companion object
}
