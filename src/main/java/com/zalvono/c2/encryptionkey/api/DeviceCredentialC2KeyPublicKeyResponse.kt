/*
 * Moshi response model with non-null strings c2_key_public_key and id; decoding fails if either
 * key is missing or null.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceCredentialC2KeyPublicKeyResponse(
    @Json(name = "c2_key_public_key") val c2KeyPublicKey: String,
    @Json(name = "id") val id: String,
) {
    companion object
}
