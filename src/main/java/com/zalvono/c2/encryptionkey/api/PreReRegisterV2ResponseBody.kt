/*
 * Models the JSON body of a v2 pre-re-register response, mapping its snake_case keys onto Kotlin
 * properties for Moshi to decode.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at build time. Fields with a null default (both C2 key lists, host
 * account id and public key set) may be missing from the JSON, while a missing or null required
 * field fails parsing.
 */
@JsonClass(generateAdapter = true)
data class PreReRegisterV2ResponseBody(
    @param:Json(name = "account_code") val accountCode: String,
    @param:Json(name = "account_verification_text") val accountVerificationText: String,
    @param:Json(
        name = "device_c2_key_public_key_list",
    ) val deviceC2KeyPublicKeyList: List<DeviceCredentialC2KeyPublicKeyResponse>? = null,
    @param:Json(name = "host_account_id") val hostAccountId: String? = null,
    @param:Json(name = "key_iteration") val keyIteration: Long,
    @param:Json(name = "key_set_list") val keySetList: List<AccountKeySetResponse>,
    @param:Json(name = "public_key_set") val publicKeySet: PublicKeySetResponse? = null,
    @param:Json(name = "recovery_code") val recoveryCode: String,
    @param:Json(name = "recovery_verification_text") val recoveryVerificationText: String,
    @param:Json(name = "salt") val salt: String,
    @param:Json(name = "webauthn_c2_key_public_key_list") val webauthnC2KeyPublicKeyList: List<WebauthnCredentialC2KeyPublicKeyResponse>? = null,
) {
    /**
     * The empty companion lets extension functions be declared on the type itself.
     */
    companion object
}
