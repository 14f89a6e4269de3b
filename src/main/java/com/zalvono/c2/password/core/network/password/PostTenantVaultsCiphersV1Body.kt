/*
 * Request body wrapping a required list of cipher models under the JSON key ciphers.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostTenantVaultsCiphersV1Body(
    @Json(name = "ciphers")
    val ciphers: List<PostTenantVaultCipherModel>,
) {
    companion object
}
