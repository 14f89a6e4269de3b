/*
 * Models a JSON object whose snake_case keys are mapped to Kotlin properties, with Moshi asked to
 * generate its adapter. Seven properties have no default and cannot be null: both codes, both
 * verification texts, the key iteration, the salt and the shared key set list. The five nullable
 * lists and objects default to null, so they may be left out of the JSON.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostGuestPreReRegisterV1(
    @Json(name = "account_code")
    val accountCode: String,
    @Json(name = "account_verification_text")
    val accountVerificationText: String,
    @Json(name = "device_c2_key_public_key_list")
    val deviceC2KeyPublicKeyList: List<DeviceCredentialC2KeyPublicKeyResponse>? = null,
    @Json(name = "host_account_id")
    val hostAccountId: String? = null,
    @Json(name = "key_iteration")
    val keyIteration: Long,
    @Json(name = "pre_shared_key")
    val preSharedKey: C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId? = null,
    @Json(name = "public_key_set")
    val publicKeySet: PublicKeySetResponse? = null,
    @Json(name = "recovery_code")
    val recoveryCode: String,
    @Json(name = "recovery_verification_text")
    val recoveryVerificationText: String,
    @Json(name = "salt")
    val salt: String,
    @Json(name = "shared_key_set_list")
    val sharedKeySetList: List<SharedKeySet>,
    @Json(name = "webauthn_c2_key_public_key_list")
    val webauthnC2KeyPublicKeyList: List<WebauthnCredentialC2KeyPublicKeyResponse>? = null,
) {
    /**
     * An empty companion object lets other code attach extension members to the type.
     */
    companion object
}
