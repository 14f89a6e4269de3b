/*
 * Holds one account's key material, key ids, signature count and token as non-null fields, each
 * mapped to a snake_case JSON name for Moshi.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter, Moshi finds C2UserCredentialDataJsonAdapter by class name, so renaming
 * either side breaks serialization.
 */
@JsonClass(generateAdapter = true)
data class C2UserCredentialData(
    @Json(name = "account_id")
    val accountId: String,
    @Json(name = "aes_key")
    val aesKey: String,
    @Json(name = "aes_key_id")
    val aesKeyId: String,
    @Json(name = "device_aes_key")
    val deviceAesKey: String,
    @Json(name = "device_public_key")
    val devicePublicKey: String,
    @Json(name = "private_key")
    val privateKey: String,
    @Json(name = "public_key")
    val publicKey: String,
    @Json(name = "rsa_key_id")
    val rsaKeyId: String,
    @Json(name = "sign_count")
    val signCount: Long,
    @Json(name = "signature")
    val signature: String,
    @Json(name = "token")
    val token: String
) {
    companion object
}
