/*
 * Carries an account-creation reply: two key ids, a Long creation time and a nested pre-shared
 * key, each bound to a snake_case JSON key.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountCreatedResponse(
    @Json(name = "aes_key_id")
    val aesKeyId: String,
    @Json(name = "created_at")
    val createdAt: Long,
    @Json(name = "pre_shared_key")
    val preSharedKey: C2UserPreSharedKeyResponse,
    @Json(name = "rsa_key_id")
    val rsaKeyId: String
) {
    companion object
}
