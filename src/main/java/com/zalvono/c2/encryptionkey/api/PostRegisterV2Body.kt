/*
 * Request body for registration: nine string fields, each renamed by @Json to a snake_case JSON
 * key, with @JsonClass asking Moshi to generate the adapter that reads and writes it.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostRegisterV2Body(
    @Json(name = "account_aes_key") val accountAesKey: String,
    @Json(name = "account_cipher_text") val accountCipherText: String,
    @Json(name = "account_private_key") val accountPrivateKey: String,
    @Json(name = "public_key") val publicKey: String,
    @Json(name = "recovery_aes_key") val recoveryAesKey: String,
    @Json(name = "recovery_cipher_text") val recoveryCipherText: String,
    @Json(name = "recovery_key") val recoveryKey: String,
    @Json(name = "recovery_private_key") val recoveryPrivateKey: String,
    @Json(name = "salt") val salt: String,
) {
    /**
     * An empty companion gives a receiver for companion extension functions.
     */
    companion object
}
