/*
 * Carries a user's pre-shared AES key and RSA key pair, each with its key id, read from and
 * written to snake_case JSON through a Moshi-generated adapter.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class C2UserPreSharedKeyWithKeyId(
    @Json(name = "aes_key") val aesKey: String,
    @Json(name = "aes_key_id") val aesKeyId: String,
    @Json(name = "private_key") val privateKey: String,
    @Json(name = "public_key") val publicKey: String,
    @Json(name = "rsa_key_id") val rsaKeyId: String,
) {
    companion object {}
}
