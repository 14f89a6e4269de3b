/*
 * Holds one ignore-alert record, mapping each snake_case JSON key such as alert_type to a non-null
 * property; createdAt and updatedAt are Long values.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VaultAdminIgnoreAlert(
    @Json(name = "alert_type") val alertType: String,
    @Json(name = "cipher_id_hash") val cipherIdHash: String,
    @Json(name = "created_at") val createdAt: Long,
    @Json(name = "updated_at") val updatedAt: Long,
    @Json(name = "updated_by") val updatedBy: String
) {
    companion object
}
