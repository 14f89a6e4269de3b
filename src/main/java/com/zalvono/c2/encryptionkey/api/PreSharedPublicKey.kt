/*
 * Pairs a public key string with its RSA key id, read from public_key and rsa_key_id.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreSharedPublicKey(
    @Json(name = "public_key")
    val publicKey: String,
    @Json(name = "rsa_key_id")
    val rsaKeyId: String
) {
    companion object
}
