/*
 * Holds three required strings; the JsonClass annotation asks Moshi codegen to generate its
 * adapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericEncryptedData(
        @Json(name = "encryption_key_id") val encryptionKeyId: String,
        @Json(name = "id") val id: String,
        @Json(name = "site") val site: String
) {
    companion object
}
