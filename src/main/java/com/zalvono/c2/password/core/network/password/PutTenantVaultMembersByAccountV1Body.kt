/*
 * Request body holding the required "vaults" array of vault entries, converted to JSON by Moshi's
 * generated adapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutTenantVaultMembersByAccountV1Body(
    @Json(name = "vaults")
    val vaults: List<PutTenantVaultMembersByAccountV1BodyVault>,
) {
    companion object
}
