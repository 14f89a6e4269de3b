/*
 * Holds the eight string fields of a register request body, each tied by @Json to its snake_case
 * JSON key, for Moshi to read and write.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi use PostRegisterV1BodyJsonAdapter rather than reflection.
 */
@JsonClass(generateAdapter = true)
data class PostRegisterV1Body(
    @Json(name = "account_aes_key") val accountAesKey: String,
    @Json(name = "account_cipher_text") val accountCipherText: String,
    @Json(name = "account_private_key") val accountPrivateKey: String,
    @Json(name = "public_key") val publicKey: String,
    @Json(name = "recovery_aes_key") val recoveryAesKey: String,
    @Json(name = "recovery_cipher_text") val recoveryCipherText: String,
    @Json(name = "recovery_key") val recoveryKey: String,
    @Json(name = "recovery_private_key") val recoveryPrivateKey: String
) {
    companion object
}
