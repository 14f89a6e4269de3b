/*
 * Describes where moved ciphers go: a plain cipher list, a tenant vault or a vault, each optional
 * and defaulting to null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostMoveCiphersV1BodyDestination(
    @Json(name = "ciphers") val ciphers: List<PostBodyCipherModel>? = null,
    @Json(name = "tenant_vault") val tenantVault: PostMoveCiphersV1BodyDestinationTenantVault? = null,
    @Json(name = "vault") val vault: PostMoveCiphersV1BodyDestinationVault? = null
) {
    companion object
}
