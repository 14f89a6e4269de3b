/*
 * Holds the destination part of a cipher move request body: an optional cipher list and optional
 * tenant-vault and vault targets, all defaulting to null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostMoveCiphersV3BodyDestination(
    @Json(name = "ciphers")
    val ciphers: List<MoveCipherBodyModel>? = null,
    @Json(name = "tenant_vault")
    val tenantVault: PostMoveCiphersV3BodyDestinationTenantVault? = null,
    @Json(name = "vault")
    val vault: PostMoveCiphersV3BodyDestinationVault? = null
) {
    companion object
}
