/*
 * Holds the body of a recovery pre-re-register response, with each property mapped to its
 * snake_case JSON name through @Json.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The account and recovery codes, both verification texts, and keySetList are required. The two C2
 * key lists, hostAccountId and publicKeySet default to null, so they may be absent from the JSON.
 */
@JsonClass(generateAdapter = true)
data class RecoveryPreReRegisterV1ResponseBody(
    @Json(name = "account_code")
    val accountCode: String,
    @Json(name = "account_verification_text")
    val accountVerificationText: String,
    @Json(name = "device_c2_key_public_key_list")
    val deviceC2KeyPublicKeyList: List<DeviceCredentialC2KeyPublicKeyResponse>? = null,
    @Json(name = "host_account_id")
    val hostAccountId: String? = null,
    @Json(name = "key_set_list")
    val keySetList: List<RecoveryKeySetResponse>,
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
