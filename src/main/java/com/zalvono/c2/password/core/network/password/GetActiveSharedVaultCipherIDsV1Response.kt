/*
 * Holds a required shared_ciphers list of SharedCipherIdModel entries; Moshi codegen supplies its
 * adapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetActiveSharedVaultCipherIDsV1Response(
        @Json(name = "shared_ciphers")
        val sharedCiphers: List<SharedCipherIdModel>,
) {
    companion object
}
