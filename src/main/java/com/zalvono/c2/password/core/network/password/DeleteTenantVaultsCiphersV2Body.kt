/*
 * Request body carrying a required list of DeletedCipherModel items under the JSON name ciphers.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteTenantVaultsCiphersV2Body(
    @Json(name = "ciphers") val ciphers: List<DeletedCipherModel>,
) {
    companion object
}
