/*
 * Holds the single cipher_text string read from a JSON object.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreVerifyV1Response(
    @Json(name = "cipher_text")
    val cipherText: String
) {
    public companion object
}
