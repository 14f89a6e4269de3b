package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * User verification requirement for credential creation.<br></br>
 * Set to `empty` to explicitly set flag to undefined.<br></br>
 *   - `required` - Require user verification.<br></br>
 *   - `preferred` - Optional user verification.<br></br>
 *   - `discouraged` - Bypass user verification.<br></br>
 *
 */
@JsonClass(
    generateAdapter = false
)
enum class PostPreMakeCredentialV1BodyUserVerification {
    /**
     * Written as an empty string, an explicit value distinct from leaving user_verification null
     * or absent.
     */
    @Json(name = "")
    EMPTY,

    @Json(name = "required")
    REQUIRED,

    @Json(name = "preferred")
    PREFERRED,

    @Json(name = "discouraged")
    DISCOURAGED;

    companion object
}
