/*
 * Holds the list of ids returned under the JSON key "ids" after a create.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantVaultMemberCreatedResponse(
    @Json(name = "ids")
    val ids: List<String>,
) {
    companion object
}
