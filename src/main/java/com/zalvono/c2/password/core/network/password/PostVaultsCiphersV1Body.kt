/*
 * Request body that wraps a list of cipher entries under the single JSON key ciphers.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostVaultsCiphersV1Body(
    @Json(name = "ciphers")
    val ciphers: List<PostVaultCipherModel>
)
