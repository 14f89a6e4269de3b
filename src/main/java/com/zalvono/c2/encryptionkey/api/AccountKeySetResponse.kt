/*
 * Holds one account key set as read from JSON: two key strings, their two key ids, a public key
 * and a created_at number, each bound to its snake_case JSON name.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountKeySetResponse(
    @Json(name = "account_aes_key") val accountAesKey: String,
    @Json(name = "account_private_key") val accountPrivateKey: String,
    @Json(name = "aes_key_id") val aesKeyId: String,
    @Json(name = "created_at") val createdAt: Long,
    @Json(name = "public_key") val publicKey: String,
    @Json(name = "rsa_key_id") val rsaKeyId: String
) {
    companion object
}
