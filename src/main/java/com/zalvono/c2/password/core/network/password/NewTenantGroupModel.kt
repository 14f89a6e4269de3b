/*
 * Pairs an id with a C2UserRoleEnum role, serialized under the keys id and role by a generated
 * Moshi adapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewTenantGroupModel(
    @Json(name = "id")
    val id: String,
    @Json(name = "role")
    val role: C2UserRoleEnum
) {
    companion object
}
