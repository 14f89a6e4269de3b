/*
 * Request body naming one vault by its required id, with an optional last-modified timestamp that
 * defaults to null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostTenantVaultsCiphersSearchV1BodyVault(
    @Json(name = "last_modified_at")
    val lastModifiedAt: Long? = null,
    @Json(name = "vault_id")
    val vaultId: String,
) {
    companion object
}
