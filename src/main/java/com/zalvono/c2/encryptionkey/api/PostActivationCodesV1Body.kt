/*
 * Holds the five JSON fields of a request body: four required key strings, plus an optional
 * pre-shared key that defaults to null when absent.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostActivationCodesV1Body(
    @Json(name = "encryption_key_id") val encryptionKeyId: String,
    @Json(name = "pre_shared_key") val preSharedKey: C2UserPreSharedKeyWithKeyId? = null,
    @Json(name = "private_key") val privateKey: String,
    @Json(name = "public_key") val publicKey: String,
    @Json(name = "top_level_aes_key") val topLevelAesKey: String
) {
    companion object
}
