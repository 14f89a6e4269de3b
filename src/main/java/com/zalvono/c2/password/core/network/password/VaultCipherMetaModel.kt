/*
 * Pairs an id with a meta string and an optional cipherLastModifiedAt. That field defaults to null
 * when the constructor is not given it.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VaultCipherMetaModel(
    @Json(name = "cipher_last_modified_at")
    val cipherLastModifiedAt: Long? = null,
    @Json(name = "id")
    val id: String,
    @Json(name = "meta")
    val meta: String
) {
    companion object
}
