/*
 * Defines a data class that Moshi builds from a JSON object, with each @Json name mapping a
 * snake_case key onto its camelCase property.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter throws if a non-null field with no default, such as salt or key_iteration,
 * is missing or null, while the four nullable fields become null when their keys are absent.
 */
@JsonClass(generateAdapter = true)
data class RecoveryPreReRegisterV2ResponseBody(
    @Json(name = "account_code") val accountCode: String,
    @Json(name = "account_verification_text") val accountVerificationText: String,
    @Json(name = "device_c2_key_public_key_list") val deviceC2KeyPublicKeyList: List<DeviceCredentialC2KeyPublicKeyResponse>? = null,
    @Json(name = "host_account_id") val hostAccountId: String? = null,
    @Json(name = "key_iteration") val keyIteration: Long,
    @Json(name = "key_set_list") val keySetList: List<RecoveryKeySetResponse>,
    @Json(name = "public_key_set") val publicKeySet: PublicKeySetResponse? = null,
    @Json(name = "recovery_code") val recoveryCode: String,
    @Json(name = "recovery_verification_text") val recoveryVerificationText: String,
    @Json(name = "salt") val salt: String,
    @Json(name = "webauthn_c2_key_public_key_list") val webauthnC2KeyPublicKeyList: List<WebauthnCredentialC2KeyPublicKeyResponse>? = null
) {
    /**
     * This empty companion object gives callers a receiver for companion extension functions.
     */
    companion object
}
