/*
 * Holds the response that carries the credential creation options under the publicKey key; the
 * field is null when the key is absent.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostPreMakeCredentialV1Response(
    @Json(name = "publicKey")
    val publicKey: PublicKeyCredentialCreationOptions? = null
) {
    companion object
}
