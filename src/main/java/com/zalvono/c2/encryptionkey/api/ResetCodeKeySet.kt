/*
 * Carries five required strings named by their @Json keys: an AES key and its id, a private key, a
 * public key and an RSA key id.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetCodeKeySet(

    @Json(name = "aes_key")
    val aesKey: String,

    @Json(name = "aes_key_id")
    val aesKeyId: String,

    @Json(name = "private_key")
    val privateKey: String,

    @Json(name = "public_key")
    val publicKey: String,

    @Json(name = "rsa_key_id")
    val rsaKeyId: String,
) {
    companion object
}
