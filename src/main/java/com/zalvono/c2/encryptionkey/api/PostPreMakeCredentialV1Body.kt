package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property attestation Optional for specifying conveyance preference for attestation
 * @property authenticatorType Optional for specifying the type of authenticator to use
 * @property userVerification Optional for specifying user verification requirement
 * @property verificationText The text used for verification purposes
 */
@JsonClass(generateAdapter = true)
public data class PostPreMakeCredentialV1Body(
    @param:Json(name = "attestation") public val attestation:
        PostPreMakeCredentialV1BodyAttestation? = null,
    @param:Json(name = "authenticator_type") public val authenticatorType:
        PostPreMakeCredentialV1BodyAuthenticatorType? = null,
    @param:Json(name = "user_verification") public val userVerification:
        PostPreMakeCredentialV1BodyUserVerification? = null,
    @param:Json(name = "verification_text") public val verificationText: String,
) {
    /**
     * The empty companion lets other code declare extensions on
     * PostPreMakeCredentialV1Body.Companion.
     */
    public companion object
}
