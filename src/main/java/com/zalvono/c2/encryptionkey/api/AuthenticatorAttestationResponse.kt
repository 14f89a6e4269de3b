/*
 * Holds an attestation response: two binary fields as number arrays plus a list of transport
 * strings, all nullable with null defaults.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AuthenticatorAttestationResponse(
    @Json(name = "attestationObject") public val attestationObject: List<Long>? = null,
    @Json(name = "clientDataJSON") public val clientDataJson: List<Long>? = null,
    @Json(name = "transports") public val transports: List<String>? = null
)
