/*
 * Wraps a list of VaultCipherMetaModel entries, which Moshi serializes under the JSON key ciphers.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutTenantVaultsCipherMetaV1Body (
    @Json(name = "ciphers")
    val ciphers: List<VaultCipherMetaModel>
) {
    companion object
}
