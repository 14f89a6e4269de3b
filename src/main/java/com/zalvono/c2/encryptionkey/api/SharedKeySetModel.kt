/*
 * Describes a shared key set payload whose JSON adapter is generated by Moshi from the annotations
 * on each property.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only pre_shared_key may be absent from the JSON, in which case it defaults to null. Every other
 * property is required.
 */
@JsonClass(generateAdapter = true)
data class SharedKeySetModel(
    @Json(name = "encryption_key_id") val encryptionKeyId: String,
    @Json(name = "host_account_id") val hostAccountId: String,
    @Json(name = "pre_shared_key") val preSharedKey: C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId? = null,
    @Json(name = "shared_key_set_list") val sharedKeySetList: List<SharedKeySet>,
    @Json(name = "top_level_aes_key") val topLevelAesKey: String
) {
    companion object {}
}
