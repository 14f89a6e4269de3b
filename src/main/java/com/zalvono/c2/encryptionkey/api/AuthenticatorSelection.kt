/*
 * Holds optional authenticator selection settings for JSON. Every property is nullable and
 * defaults to null, so any key may be absent, and Moshi generates its adapter.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthenticatorSelection(

    @Json(name = "authenticatorAttachment")
    val authenticatorAttachment: String? = null,

    @Json(name = "requireResidentKey")
    val requireResidentKey: Boolean? = null,

    @Json(name = "residentKey")
    val residentKey: String? = null,

    @Json(name = "userVerification")
    val userVerification: String? = null
) {
    companion object
}
