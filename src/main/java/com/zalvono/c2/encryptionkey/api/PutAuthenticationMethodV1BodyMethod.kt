/*
 * Enumerates two method values that Moshi reads and writes under the names in their @Json
 * annotations.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class PutAuthenticationMethodV1BodyMethod {
    @Json(name = "webauthn")
    WEBAUTHN,

    @Json(name = "c2key")
    C2KEY;

    companion object
}
