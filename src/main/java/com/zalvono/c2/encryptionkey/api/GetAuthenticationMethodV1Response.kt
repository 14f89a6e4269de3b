/*
 * Holds the authentication method in use and the time it last changed, read by a Moshi-generated
 * adapter from snake_case JSON fields.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAuthenticationMethodV1Response(
    @Json(name = "last_modified_at")
    val lastModifiedAt: Long,
    @Json(name = "method")
    val method: GetAuthenticationMethodV1ResponseMethod) {

    companion object
}
