/*
 * Holds the two key IDs as required, non-null strings mapped from aes_key_id and rsa_key_id.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class C2UserPreSharedKeyResponse(
    @Json(name = "aes_key_id")
    val aesKeyId: String,
    @Json(name = "rsa_key_id")
    val rsaKeyId: String
) {
    companion object
}
