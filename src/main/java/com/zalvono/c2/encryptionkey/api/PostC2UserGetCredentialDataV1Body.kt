/*
 * Holds a credential-assertion request body as six nullable properties, each defaulting to null.
 * Moshi maps each JSON key named in @Json to its property through the generated adapter that
 * @JsonClass requests.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostC2UserGetCredentialDataV1Body(
    @Json(name = "authenticatorAttachment")
    val authenticatorAttachment: String? = null,
    @Json(name = "clientExtensionResults")
    val clientExtensionResults: Map<String, Any>? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "rawId")
    val rawId: List<Long>? = null,
    @Json(name = "response")
    val response: AuthenticatorAssertionResponse? = null,
    @Json(name = "type")
    val type: String? = null
) {
    companion object
}
