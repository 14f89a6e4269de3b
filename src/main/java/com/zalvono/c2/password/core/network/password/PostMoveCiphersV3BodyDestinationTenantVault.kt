/*
 * Holds a tenant-vault target: a required id and a required list of MoveTenantVaultCipherModel
 * entries.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostMoveCiphersV3BodyDestinationTenantVault(
    @Json(name = "ciphers")
    val ciphers: List<MoveTenantVaultCipherModel>,
    @Json(name = "id")
    val id: String
) {
    companion object
}
