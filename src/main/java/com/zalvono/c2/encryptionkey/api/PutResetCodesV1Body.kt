/*
 * Holds an encryption key id, a reset-code AES key string and a list of key sets, all required and
 * non-null.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutResetCodesV1Body(
    @Json(name = "encryption_key_id")
    val encryptionKeyId: String,
    @Json(name = "reset_code_aes_key")
    val resetCodeAesKey: String,
    @Json(name = "reset_code_key_set_list")
    val resetCodeKeySetList: List<ResetCodeKeySet>,
) {
    companion object
}
