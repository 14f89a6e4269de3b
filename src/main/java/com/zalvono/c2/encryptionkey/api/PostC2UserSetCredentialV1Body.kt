/*
 * Request body that Moshi turns to and from JSON, carrying C2 key material, an authenticator name
 * and verification text, plus optional credential fields.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds this class's adapter. The five non-null fields without defaults must be
 * present when decoding, or it throws. Missing nullable fields fall back to their defaults.
 */
@JsonClass(generateAdapter = true)
data class PostC2UserSetCredentialV1Body(
    @Json(name = "authenticatorAttachment")
    val authenticatorAttachment: String? = null,
    @Json(name = "authenticator_name")
    val authenticatorName: String,
    @Json(name = "c2_key_aes_key")
    val c2KeyAesKey: String,
    @Json(name = "c2_key_private_key")
    val c2KeyPrivateKey: String,
    @Json(name = "c2_key_public_key")
    val c2KeyPublicKey: String,
    @Json(name = "clientExtensionResults")
    val clientExtensionResults: Map<String, Any?>? = null,
    @Json(name = "encrypted_c2_key")
    val encryptedC2Key: String,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "rawId")
    val rawId: List<Long>? = null,
    @Json(name = "response")
    val response: AuthenticatorAttestationResponse? = null,
    @Json(name = "transports")
    val transports: List<String>? = null,
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "verification_text")
    val verificationText: String
) {
    /**
     * The empty companion object lets extension functions be attached to the type itself.
     */
    companion object
}
