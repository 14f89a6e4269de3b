/*
 * Wraps optional credential request options under the JSON key publicKey; if absent, they default
 * to null.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class GetPreAssertionV1Response(
    @Json(name = "publicKey")
    public val publicKey: PublicKeyCredentialRequestOptions? = null,
) {
    public companion object
}
