/*
 * Moshi request body with a verification token, an encryption key id, a vault name and an optional
 * cipher list.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteTenantVaultsV2Body(
    @Json(name = "ciphers") val ciphers: List<DeletedCipherModel>? = null,
    @Json(name = "encryption_key_id") val encryptionKeyId: String,
    @Json(name = "vault_name_by_psk") val vaultNameByPsk: String,
    @Json(name = "verify_token") val verifyToken: String
) {
    companion object
}
