/*
 * Moshi maps this JSON body to snake_case keys, carrying new account and recovery ciphertexts and
 * codes, the recovery key and salt, the new and old key iteration with the old key sets, and
 * optional device and WebAuthn key lists.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The two nullable lists default to null, so callers may leave them out; Moshi skips null fields
 * on output unless null serialization is turned on.
 */
@JsonClass(generateAdapter = true)
data class PostSynoUserReKeyV1Body(
    @Json(name = "account_cipher_text")
    val accountCipherText: String,
    @Json(name = "account_code")
    val accountCode: String,
    @Json(name = "device_c2_key_list")
    val deviceC2KeyList: List<DeviceCredentialC2KeyForUpdate>? = null,
    @Json(name = "is_recovery_key_updated")
    val isRecoveryKeyUpdated: Boolean,
    @Json(name = "key_iteration")
    val keyIteration: Long,
    @Json(name = "old_key_iteration")
    val oldKeyIteration: Long,
    @Json(name = "old_key_set_list")
    val oldKeySetList: List<KeySetData>,
    @Json(name = "recovery_cipher_text")
    val recoveryCipherText: String,
    @Json(name = "recovery_code")
    val recoveryCode: String,
    @Json(name = "recovery_key")
    val recoveryKey: String,
    @Json(name = "salt")
    val salt: String,
    @Json(name = "webauthn_c2_key_list")
    val webauthnC2KeyList: List<WebauthnCredentialC2Key>? = null
) {
    companion object
}
