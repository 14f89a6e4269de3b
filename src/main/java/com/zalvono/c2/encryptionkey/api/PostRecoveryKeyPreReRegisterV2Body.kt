/*
 * Holds two optional values, a KeySetVerificationText list and a string, that Moshi maps to
 * snake_case keys through a generated adapter; each is null when absent.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostRecoveryKeyPreReRegisterV2Body(
        @Json(name = "key_set_verification_text_list")
        val keySetVerificationTextList: List<KeySetVerificationText>? = null,
        @Json(name = "verification_text")
        val verificationText: String? = null
) {
    companion object
}
