/*
 * Carries two optional fields, a KeySetVerificationText list and a text string, each defaulting to
 * null when absent from JSON.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostPreReRegisterV2Body(
    @Json(name = "key_set_verification_text_list") val keySetVerificationTextList: List<KeySetVerificationText>? = null,
    @Json(name = "verification_text") val verificationText: String? = null
) {
    companion object
}
