/*
 * Holds one JSON response body that Moshi parses into typed properties, with each snake_case key
 * mapped to a camelCase property by its @Json name. The response carries account and key
 * identifiers, key strings, timestamps, a sign count and a clone warning flag.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds the adapter. Every property is non-null and has no default, so a missing or
 * null field makes parsing fail.
 */
@JsonClass(generateAdapter = true)
data class PostDeviceCredentialAssertionForC2UserPskv1Response(
    @Json(name = "account_id")
    val accountId: String,
    @Json(name = "aes_key")
    val aesKey: String,
    @Json(name = "aes_key_id")
    val aesKeyId: String,
    @Json(name = "clone_warning")
    val cloneWarning: Boolean,
    @Json(name = "created_at")
    val createdAt: Long,
    @Json(name = "device_aes_key")
    val deviceAesKey: String,
    @Json(name = "device_public_key")
    val devicePublicKey: String,
    @Json(name = "id")
    val id: String,
    @Json(name = "last_modified_at")
    val lastModifiedAt: Long,
    @Json(name = "main_account_id")
    val mainAccountId: String,
    @Json(name = "private_key")
    val privateKey: String,
    @Json(name = "public_key")
    val publicKey: String,
    @Json(name = "region")
    val region: String,
    @Json(name = "rsa_key_id")
    val rsaKeyId: String,
    @Json(name = "sign_count")
    val signCount: Long,
    @Json(name = "token")
    val token: String
) {
    /**
     * Declares no members.
     */
    companion object {
    }
}
