/*
 * Request body of two required strings, serialized by Moshi under the JSON names
 * cipher_name_by_psk and encryption_key_id.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteTenantVaultsCipherByIdv2Body(
    @Json(name = "cipher_name_by_psk") val cipherNameByPsk: String,
    @Json(name = "encryption_key_id") val encryptionKeyId: String
) {
    companion object
}
