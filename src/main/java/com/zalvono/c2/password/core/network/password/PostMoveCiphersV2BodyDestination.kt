/*
 * Maps a JSON object with optional "ciphers", "tenant_vault" and "vault" members onto nullable
 * properties, each null when its member is absent.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostMoveCiphersV2BodyDestination(
    @Json(name = "ciphers") val ciphers: List<PostBodyCipherModel>? = null,
    @Json(name = "tenant_vault") val tenantVault: PostMoveCiphersV2BodyDestinationTenantVault? = null,
    @Json(name = "vault") val vault: PostMoveCiphersV2BodyDestinationVault? = null
)
