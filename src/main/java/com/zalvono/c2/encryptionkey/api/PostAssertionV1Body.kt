/*
 * Carries the assertion request body as six nullable properties, each defaulting to null and bound
 * to a JSON key of the same spelling, so any subset can be built or parsed.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * rawId travels as a JSON array of integers rather than a string.
 */
@JsonClass(generateAdapter = true)
data class PostAssertionV1Body(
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
)
