/*
 * Carries one cipher's meta fields from JSON. Four strings are required, and
 * cipher_last_modified_at defaults to null when absent.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CipherMetaModel(
    @Json(name = "cipher_last_modified_at")
    val cipherLastModifiedAt: Long? = null,
    @Json(name = "encryption_key_id")
    val encryptionKeyId: String,
    @Json(name = "id")
    val id: String,
    @Json(name = "key")
    val key: String,
    @Json(name = "meta")
    val meta: String
) {
    companion object
}
