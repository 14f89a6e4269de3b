/*
 * Holds a vault target: a required id and a required list of MoveVaultCipherModel entries.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostMoveCiphersV3BodyDestinationVault(
    @Json(name = "ciphers")
    val ciphers: List<MoveVaultCipherModel>,
    @Json(name = "id")
    val id: String
) {
    companion object
}
