/*
 * Request body for making a device credential, with an optional list of key-set verification texts
 * and an optional verification text, both null by default.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param verificationText Pre-make credential (for devices) verification text.
 */
@JsonClass(generateAdapter = true)
data class PostPreMakeDeviceCredentialV1Body(
    @Json(name = "key_set_verification_text_list")
    val keySetVerificationTextList: List<KeySetVerificationText>? = null,

    @Json(name = "verification_text")
    val verificationText: String? = null
) {
    companion object
}
