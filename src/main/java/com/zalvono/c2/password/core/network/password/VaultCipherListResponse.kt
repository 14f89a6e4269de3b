/*
 * Holds a list of cipher models with a last-modified time, which the @Json annotations map to the
 * keys ciphers and last_modified_at.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VaultCipherListResponse(
    @Json(name = "ciphers")
    val ciphers: List<VaultCipherModel>,
    @Json(name = "last_modified_at")
    val lastModifiedAt: Long
) {
    companion object
}
