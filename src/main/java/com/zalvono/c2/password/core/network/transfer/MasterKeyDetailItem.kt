/*
 * Holds one master key entry as three strings, which Moshi maps to the snake_case JSON keys
 * master_key_id, user_key and vault_key.
 */
package com.zalvono.c2.password.core.network.transfer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MasterKeyDetailItem(
    @Json(name = "master_key_id") val masterKeyId: String,
    @Json(name = "user_key") val userKey: String,
    @Json(name = "vault_key") val vaultKey: String,
)
