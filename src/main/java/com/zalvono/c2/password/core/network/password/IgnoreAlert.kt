/*
 * Describes one ignored alert by type, cipher hash and key id, with two Long timestamps. All five
 * JSON keys are required and must be non-null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IgnoreAlert(
    @Json(name = "alert_type") val alertType: String,
    @Json(name = "cipher_id_hash") val cipherIdHash: String,
    @Json(name = "created_at") val createdAt: Long,
    @Json(name = "encryption_key_id") val encryptionKeyId: String,
    @Json(name = "updated_at") val updatedAt: Long,
) {
    companion object
}
