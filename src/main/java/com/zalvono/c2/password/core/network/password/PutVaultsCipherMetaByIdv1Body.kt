/*
 * Holds a JSON body with a required meta string and an optional cipher_last_modified_at value
 * under snake_case keys.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutVaultsCipherMetaByIdv1Body(
    @Json(name = "cipher_last_modified_at")
    val cipherLastModifiedAt: Long? = null,
    @Json(name = "meta")
    val meta: String,
) {
    companion object
}
