/*
 * Immutable pair of required strings mapped to snake_case JSON keys, read and written by
 * PreRegisterV1ResponseBodyJsonAdapter through Moshi's generated-adapter lookup.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreRegisterV1ResponseBody(
	@Json(name = "account_verification_text")
	val accountVerificationText: String,
	@Json(name = "recovery_verification_text")
	val recoveryVerificationText: String
) {
	companion object
}
