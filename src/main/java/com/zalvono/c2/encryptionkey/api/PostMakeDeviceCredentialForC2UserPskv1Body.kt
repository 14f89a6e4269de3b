/*
 * Request body carrying a list of C2UserCredentialData entries under the JSON key credentials.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostMakeDeviceCredentialForC2UserPskv1Body(
    @Json(name = "credentials") val credentials: List<C2UserCredentialData>,
) {
    companion object
}
