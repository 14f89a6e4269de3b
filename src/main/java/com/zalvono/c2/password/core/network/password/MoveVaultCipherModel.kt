/*
 * Holds one cipher record for Moshi to map to snake_case JSON keys, with no history field. Only
 * data_version is optional and defaults to null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoveVaultCipherModel(
    @Json(name = "data")
    val data: String,
    @Json(name = "data_version")
    val dataVersion: Long? = null,
    @Json(name = "meta")
    val meta: String,
    @Json(name = "old_cipher_id")
    val oldCipherId: String,
    @Json(name = "tag_ids")
    val tagIds: List<String>,
    @Json(name = "type")
    val type: String,
) {
    /**
     * The empty companion object lets callers declare extension functions on this type.
     */
    companion object
}
