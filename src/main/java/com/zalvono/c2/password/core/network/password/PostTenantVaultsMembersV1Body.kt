/*
 * Request body wrapping a required list of vault member entries under the JSON key members.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostTenantVaultsMembersV1Body(
    @Json(name = "members")
    val members: List<PostTenantVaultsMembersV1BodyMember>,
) {
    companion object
}
