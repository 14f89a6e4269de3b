package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Authenticator requirement for credential creation.<br></br>
 * Set to `empty` to explicitly set flag to undefined.<br></br>
 *   - `platform` - Built-in device authenticators.<br></br>
 *   - `cross-platform` - External authenticators.<br></br>
 *
 */
@JsonClass(
    generateAdapter = false
)
enum class PostPreMakeCredentialV1BodyAuthenticatorType {
    /**
     * Written as an empty string, which sends an explicit value instead of leaving the field null
     * or absent.
     */
    @Json(name = "")
    EMPTY,

    @Json(name = "platform")
    PLATFORM,

    @Json(name = "cross-platform")
    CROSS_PLATFORM;

    companion object
}
