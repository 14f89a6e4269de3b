/*
 * Holds one cipher record for Moshi to map to snake_case JSON keys. Only data_version and history
 * may be left out, and they default to null; every other field is required and non-null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoveTenantVaultCipherModel(
    @Json(name = "data")
    val data: String,
    @Json(name = "data_version")
    val dataVersion: Long? = null,
    @Json(name = "history")
    val history: List<MoveTenantVaultCipherHistoryModel>? = null,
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
     * The empty companion object gives callers a place to attach extension functions to this type.
     */
    companion object
}
