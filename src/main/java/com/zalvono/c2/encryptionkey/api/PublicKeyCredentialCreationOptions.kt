/*
 * Holds WebAuthn public-key credential creation options for Moshi, which uses a generated adapter;
 * every property is nullable and defaults to null, so any field may be missing from the JSON.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PublicKeyCredentialCreationOptions(
   @Json(name = "attestation") val attestation: String? = null,
   @Json(name = "authenticatorSelection") val authenticatorSelection: AuthenticatorSelection? = null,
   @Json(name = "challenge") val challenge: List<Long>? = null,
   @Json(name = "excludeCredentials") val excludeCredentials: List<CredentialDescriptor>? = null,
   @Json(name = "extensions") val extensions: Map<String, Any>? = null,
   @Json(name = "pubKeyCredParams") val pubKeyCredParams: List<CredentialParameter>? = null,
   @Json(name = "rp") val rp: RelyingPartyEntity? = null,
   @Json(name = "timeout") val timeout: Long? = null,
   @Json(name = "user") val user: UserEntity? = null
) {
   /**
    * Empty; it exists so extension functions can be declared on the companion.
    */
   companion object
}
