/*
 * Carries one user's key set as read from or written to JSON. Each @Json name maps a snake_case
 * field to a property, and no property is nullable or defaulted, so all eleven fields must be
 * present.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class C2UserKeySetResponse(
    @Json(name = "activation_code_private_key") val activationCodePrivateKey: String,
    @Json(name = "aes_key") val aesKey: String,
    @Json(name = "aes_key_id") val aesKeyId: String,
    @Json(name = "created_at") val createdAt: Long,
    @Json(name = "last_modified_at") val lastModifiedAt: Long,
    @Json(name = "pre_shared_key") val preSharedKey: C2UserPreSharedKeyWithKeyId,
    @Json(name = "private_key") val privateKey: String,
    @Json(name = "public_key") val publicKey: String,
    @Json(name = "rsa_key_id") val rsaKeyId: String,
    @Json(name = "top_level_aes_key") val topLevelAesKey: String,
    @Json(name = "user_id") val userId: String,
) {
    /**
     * The empty companion gives callers a place to attach extension members.
     */
    companion object
}
