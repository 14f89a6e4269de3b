/*
 * Identifies a vault by id together with the ciphers moved into it; both fields are required.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostMoveCiphersV1BodyDestinationVault(
    @Json(name = "ciphers") val ciphers: List<PostVaultCipherModel>,
    @Json(name = "id") val id: String
) {
    companion object
}
