/*
 * Holds the four string values returned by the assertion call, all required and non-null, each
 * bound to a snake_case JSON key.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostAssertionV1Response(
    @Json(name = "c2_key_aes_key")
    val c2KeyAesKey: String,
    @Json(name = "c2_key_private_key")
    val c2KeyPrivateKey: String,
    @Json(name = "c2_key_public_key")
    val c2KeyPublicKey: String,
    @Json(name = "encrypted_c2_key")
    val encryptedC2Key: String
)
