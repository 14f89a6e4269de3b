/*
 * Carries a pre-shared AES key and RSA key pair with no key ids; Moshi generates its JSON adapter
 * from these annotations.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class C2UserPreSharedKeyWithoutKeyId(
    @Json(name = "aes_key") val aesKey: String,
    @Json(name = "private_key") val privateKey: String,
    @Json(name = "public_key") val publicKey: String,
) {
    companion object {}
}
