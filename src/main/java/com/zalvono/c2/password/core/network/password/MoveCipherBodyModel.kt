/*
 * Request body model whose eight fields Moshi maps to snake_case JSON keys. Only data_version and
 * meta are optional, and both default to null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Changing the field order or defaults here means updating the bitmask and constructor signature
 * in MoveCipherBodyModelJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class MoveCipherBodyModel(
    @Json(name = "data") val data: String,
    @Json(name = "data_version") val dataVersion: Long? = null,
    @Json(name = "encryption_key_id") val encryptionKeyId: String,
    @Json(name = "key") val key: String,
    @Json(name = "meta") val meta: String? = null,
    @Json(name = "old_cipher_id") val oldCipherId: String,
    @Json(name ="tag_ids") val tagIds: List<String>,
    @Json(name = "type") val type: String,
) {
    companion object
}
