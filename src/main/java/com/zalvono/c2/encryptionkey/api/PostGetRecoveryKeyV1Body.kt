/*
 * JSON payload with an optional list of key-set verification texts and an optional verification
 * text, each defaulting to null.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostGetRecoveryKeyV1Body(
    @Json(name = "key_set_verification_text_list")
    val keySetVerificationTextList: List<KeySetVerificationText>? = null,
    @Json(name = "verification_text")
    val verificationText: String? = null,
) {
    companion object
}
