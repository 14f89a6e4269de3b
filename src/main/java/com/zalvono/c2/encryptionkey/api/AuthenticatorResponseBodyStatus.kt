/*
 * Lists the three authenticator statuses, each read from and written as its lowercase JSON name.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AuthenticatorResponseBodyStatus {

    @Json(name = "unverified")
    UNVERIFIED,

    @Json(name = "invalid")
    INVALID,

    @Json(name = "valid")
    VALID;

    companion object
}
