/*
 * Maps a JSON object with a required non-null "ciphers" list and "id" string.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostMoveCiphersV2BodyDestinationVault(
    @Json(name = "ciphers") val ciphers: List<PostVaultCipherModel>,
    @Json(name = "id") val id: String
)
