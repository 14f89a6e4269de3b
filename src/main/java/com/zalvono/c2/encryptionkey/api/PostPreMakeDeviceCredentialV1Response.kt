/*
 * Holds the one required challenge string, read from a JSON object's "challenge" key.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostPreMakeDeviceCredentialV1Response(
    @Json(name = "challenge") val challenge: String
) {
    companion object
}
