/*
 * Request body with six required JSON fields: two device keys, an encrypted key, a sign count, a
 * signature and a token, each mapped to a snake_case name by its @Json annotation.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostMakeDeviceCredentialForC2KeyV1Body(
    @Json(name = "device_aes_key") val deviceAesKey: String,
    @Json(name = "device_public_key") val devicePublicKey: String,
    @Json(name = "encrypted_c2_key") val encryptedC2Key: String,
    @Json(name = "sign_count") val signCount: Long,
    @Json(name = "signature") val signature: String,
    @Json(name = "token") val token: String,
) {
    companion object
}
