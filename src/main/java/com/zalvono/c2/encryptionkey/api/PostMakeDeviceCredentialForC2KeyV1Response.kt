/*
 * Response body holding an optional id string that defaults to null.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostMakeDeviceCredentialForC2KeyV1Response(
    @Json(name = "id") val id: String? = null,
) {
    companion object
}
