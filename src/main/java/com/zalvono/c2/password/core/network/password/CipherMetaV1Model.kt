/*
 * Holds one cipher's metadata record as Moshi maps it to snake_case JSON; only the modification
 * time is optional, and it defaults to null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CipherMetaV1Model(
    @Json(name = "cipher_last_modified_at") val cipherLastModifiedAt: Long? = null,
    @Json(name = "encryption_key_id") val encryptionKeyId: String,
    @Json(name = "id") val id: String,
    @Json(name = "meta") val meta: String,
) {
    companion object
}
