/*
 * Holds five required String fields of a shared key set, which Moshi maps from snake_case JSON
 * keys; the generated adapter rejects a missing or null value.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SharedKeySet(
    @Json(name = "aes_key") val aesKey: String,
    @Json(name = "aes_key_id") val aesKeyId: String,
    @Json(name = "private_key") val privateKey: String,
    @Json(name = "public_key") val publicKey: String,
    @Json(name = "rsa_key_id") val rsaKeyId: String
) {
    companion object;
}
