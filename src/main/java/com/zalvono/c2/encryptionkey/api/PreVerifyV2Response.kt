/*
 * Carries the cipher text, key iteration and salt, which are required, plus an optional latest key
 * iteration that defaults to null when absent.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreVerifyV2Response(
    @Json(name = "cipher_text")
    val cipherText: String,
    @Json(name = "key_iteration")
    val keyIteration: Long,
    @Json(name = "latest_key_iteration")
    val latestKeyIteration: Long? = null,
    @Json(name = "salt")
    val salt: String
) {
    public companion object
}
