/*
 * Holds the four values of a pre-registration response, each bound to a snake_case JSON key: two
 * verification texts, a key iteration count and a salt.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreRegisterV2ResponseBody(
    @Json(name = "account_verification_text")
    val accountVerificationText: String,
    @Json(name = "key_iteration")
    val keyIteration: Long,
    @Json(name = "recovery_verification_text")
    val recoveryVerificationText: String,
    @Json(name = "salt")
    val salt: String
) {
    companion object
}
