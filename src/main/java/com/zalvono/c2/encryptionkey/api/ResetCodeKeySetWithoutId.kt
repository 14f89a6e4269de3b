/*
 * Holds an AES key and an RSA key pair as strings; all three JSON keys are required.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetCodeKeySetWithoutId(
    @Json(name = "aes_key")
    val aesKey: String,
    @Json(name = "private_key")
    val privateKey: String,
    @Json(name = "public_key")
    val publicKey: String,
) {
    companion object
}
