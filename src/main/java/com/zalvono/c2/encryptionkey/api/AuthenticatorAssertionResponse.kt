/*
 * Holds an assertion response whose four binary fields are carried as JSON arrays of numbers, each
 * nullable and defaulting to null when absent.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AuthenticatorAssertionResponse(
    @Json(name = "authenticatorData") public val authenticatorData: List<Long>? = null,
    @Json(name = "clientDataJSON") public val clientDataJson: List<Long>? = null,
    @Json(name = "signature") public val signature: List<Long>? = null,
    @Json(name = "userHandle") public val userHandle: List<Long>? = null
)
