/*
 * Wraps the list of cipher meta models sent as the JSON ciphers array.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutVaultsCipherMetaV1Body(
    @Json(name = "ciphers")
    val ciphers: List<VaultCipherMetaModel>
) {
    companion object
}
