/*
 * Describes the JSON request body that carries a new credential. Nullable fields default to null
 * when absent, while authenticator_name, the three c2_key values, encrypted_c2_key and
 * verification_text must be given. Each property maps to the key named in its Json annotation, and
 * those keys mix camelCase and snake_case.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Asks Moshi to build an adapter for this class, so the Json names below are the keys it reads and
 * writes.
 */
@JsonClass(generateAdapter = true)
public data class PostMakeCredentialV1Body(
    @Json(name = "authenticatorAttachment")
    public val authenticatorAttachment: String? = null,
    @Json(name = "authenticator_name")
    public val authenticatorName: String,
    @Json(name = "c2_key_aes_key")
    public val c2KeyAesKey: String,
    @Json(name = "c2_key_private_key")
    public val c2KeyPrivateKey: String,
    @Json(name = "c2_key_public_key")
    public val c2KeyPublicKey: String,
    @Json(name = "clientExtensionResults")
    public val clientExtensionResults: Map<String, Any>? = null,
    @Json(name = "encrypted_c2_key")
    public val encryptedC2Key: String,
    @Json(name = "id")
    public val id: String? = null,
    @Json(name = "rawId")
    public val rawId: List<Long>? = null,
    @Json(name = "response")
    public val response: AuthenticatorAttestationResponse? = null,
    @Json(name = "transports")
    public val transports: List<String>? = null,
    @Json(name = "type")
    public val type: String? = null,
    @Json(name = "verification_text")
    public val verificationText: String
) {
    /**
     * Declared with no members, so it only gives the type a companion that callers can reference
     * as PostMakeCredentialV1Body.Companion.
     */
    public companion object
}
