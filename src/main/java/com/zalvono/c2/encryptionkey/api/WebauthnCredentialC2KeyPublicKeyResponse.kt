/*
 * Holds a credential's public key string and id, read from the JSON keys c2_key_public_key and id.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebauthnCredentialC2KeyPublicKeyResponse(
    @Json(name = "c2_key_public_key") val c2KeyPublicKey: String,
    @Json(name = "id") val id: String
) {
    companion object
}
