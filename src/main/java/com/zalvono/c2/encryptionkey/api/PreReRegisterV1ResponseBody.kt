/*
 * Holds a response body of account and recovery codes with their verification texts, a required
 * key set list, and optional public key material, C2 key lists and host account id. Each property
 * is mapped from the snake_case name in its @Json annotation.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Five properties have no default, so Moshi's generated adapter rejects JSON missing any of them.
 * The four nullable ones default to null.
 */
@JsonClass(generateAdapter = true)
data class PreReRegisterV1ResponseBody(
    @Json(name = "account_code")
    val accountCode: String,
    @Json(name = "account_verification_text")
    val accountVerificationText: String,
    @Json(name = "device_c2_key_public_key_list")
    val deviceC2KeyPublicKeyList: List<DeviceCredentialC2KeyPublicKeyResponse>? = null,
    @Json(name = "host_account_id")
    val hostAccountId: String? = null,
    @Json(name = "key_set_list")
    val keySetList: List<AccountKeySetResponse>,
    @Json(name = "public_key_set")
    val publicKeySet: PublicKeySetResponse? = null,
    @Json(name = "recovery_code")
    val recoveryCode: String,
    @Json(name = "recovery_verification_text")
    val recoveryVerificationText: String,
    @Json(name = "webauthn_c2_key_public_key_list")
    val webauthnC2KeyPublicKeyList: List<WebauthnCredentialC2KeyPublicKeyResponse>? = null,
) {
    companion object
}
