/*
 * Lists the two authentication methods a response may name, each matched to its lowercase JSON
 * string through its @Json name.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class GetAuthenticationMethodV1ResponseMethod {
    /**
     * WebAuthn
     *
     */
    @Json(name = "webauthn")
    WEBAUTHN,

    /**
     * C2 Encryption Key
     *
     */
    @Json(name = "c2key")
    C2KEY;

    companion object
}
