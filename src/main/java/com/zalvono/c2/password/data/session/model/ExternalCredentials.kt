/*
 * Holds a key pair as Base64 strings (SPKI public, PKCS8 private) together with a list of cookies,
 * serialized through a Moshi-generated adapter.
 */
package com.zalvono.c2.password.data.session.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExternalCredentials(
    val publicKey: String, // Base64 no header/footer SPKI public key
    val privateKey: String, // Base64 no header/footer PKCS8 private key
    val cookies: List<JsonCookie>,
) {
    companion object {
        /**
         * Sample value showing the expected shape; its cookie's expiresAt is not used by
         * JsonCookie.toCookie, which sets expiry 10,000 days after the call instead.
         */
        val example = ExternalCredentials(
            publicKey = "[base64, no PEM header/footer, SPKI]",
            privateKey = "[base64, no PEM header/footer, PKCS8]",
            cookies = listOf(
                JsonCookie(
                    name = "",
                    value = "",
                    domain = "",
                    path = "",
                    expiresAt = 1675921545587,
                    secure = true,
                    httpOnly = true,
                    hostOnly = false,
                )
            )
        )
    }
}
