/*
 * Moshi model holding three non-null strings, c2_key_aes_key, encrypted_c2_key and id; its
 * generated adapter rejects JSON that lacks any of them.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceCredentialC2KeyForUpdate(
    @Json(name = "c2_key_aes_key") val c2KeyAesKey: String,
    @Json(name = "encrypted_c2_key") val encryptedC2Key: String,
    @Json(name = "id") val id: String,
) {
    companion object
}
