/*
 * Carries three required lists of one response, read from the JSON keys "ciphers", "shared_tags"
 * and "vaults" via TenantVaultItemNameListResponseJsonAdapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantVaultItemNameListResponse(
    @Json(name = "ciphers") val ciphers: List<DeletedCipherModel>,
    @Json(name = "shared_tags") val sharedTags: List<DeletedSharedTagModel>,
    @Json(name = "vaults") val vaults: List<TenantVaultNameModel>
) {
    companion object
}
