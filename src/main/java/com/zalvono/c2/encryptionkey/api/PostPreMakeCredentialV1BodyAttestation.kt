/*
 * Maps each attestation conveyance choice to its JSON string, with EMPTY standing for an empty
 * string value.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
public enum class PostPreMakeCredentialV1BodyAttestation {
    @Json(name = "")
    EMPTY,
    @Json(name = "none")
    NONE,
    @Json(name = "indirect")
    INDIRECT,
    @Json(name = "direct")
    DIRECT,
    ;

    public companion object
}
