/*
 * Holds seven non-null string fields that Moshi maps to and from the snake_case JSON names given
 * in the @Json annotations.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen pairs this class with C2UserPreSharedKeyJsonAdapter by naming convention.
 */
@JsonClass(generateAdapter = true)
data class C2UserPreSharedKey(
        @Json(name = "account_id")
        val accountId: String,
        @Json(name = "aes_key")
        val aesKey: String,
        @Json(name = "aes_key_id")
        val aesKeyId: String,
        @Json(name = "encryption_key_id")
        val encryptionKeyId: String,
        @Json(name = "private_key")
        val privateKey: String,
        @Json(name = "public_key")
        val publicKey: String,
        @Json(name = "rsa_key_id")
        val rsaKeyId: String
) {
    companion object
}
