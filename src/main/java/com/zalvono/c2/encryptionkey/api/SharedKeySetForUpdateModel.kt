/*
 * Groups four required key strings, two id strings and a list of SharedKeySet entries, read and
 * written by a Moshi-generated adapter under snake_case JSON names, with no field allowed to be
 * null.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SharedKeySetForUpdateModel(
    @Json(name = "aes_key") val aesKey: String,
    @Json(name = "encryption_key_id") val encryptionKeyId: String,
    @Json(name = "host_account_id") val hostAccountId: String,
    @Json(name = "private_key") val privateKey: String,
    @Json(name = "public_key") val publicKey: String,
    @Json(name = "shared_key_set_list") val sharedKeySetList: List<SharedKeySet>,
    @Json(name = "top_level_aes_key") val topLevelAesKey: String
) {
    companion object
}
