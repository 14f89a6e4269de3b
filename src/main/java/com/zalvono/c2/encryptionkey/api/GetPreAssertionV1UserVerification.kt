/*
 * Lists the user-verification values, each tied to its JSON string by @Json. Since no adapter is
 * generated, Moshi's standard enum handling converts them.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
public enum class GetPreAssertionV1UserVerification {
    @Json(name = "")
    EMPTY,
    @Json(name = "required")
    REQUIRED,
    @Json(name = "preferred")
    PREFERRED,
    @Json(name = "discouraged")
    DISCOURAGED;

    public companion object
}
