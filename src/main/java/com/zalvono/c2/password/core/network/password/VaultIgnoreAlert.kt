/*
 * Records an alert ignored for one cipher, identified by a hash, with its alert type and created
 * and updated timestamps as longs.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VaultIgnoreAlert(
    @Json(name = "alert_type") val alertType: String,
    @Json(name = "cipher_id_hash") val cipherIdHash: String,
    @Json(name = "created_at") val createdAt: Long,
    @Json(name = "updated_at") val updatedAt: Long
) {
    companion object
}
