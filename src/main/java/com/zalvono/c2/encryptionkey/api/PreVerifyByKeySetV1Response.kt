/*
 * Holds the list of key-set cipher texts read from a JSON object's cipher_text_list field.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreVerifyByKeySetV1Response(
    @Json(name = "cipher_text_list")
    val cipherTextList: List<KeySetCipherText>,
) {
    companion object
}
