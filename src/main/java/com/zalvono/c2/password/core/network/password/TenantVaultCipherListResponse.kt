/*
 * Carries a cipher list together with its last_modified_at number, mapped to and from JSON by
 * Moshi.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantVaultCipherListResponse(
        @Json(name = "ciphers")
    val ciphers: List<TenantVaultCipherModel>,
    @Json(name = "last_modified_at")
    val lastModifiedAt: Long,
) {
    companion object
}
