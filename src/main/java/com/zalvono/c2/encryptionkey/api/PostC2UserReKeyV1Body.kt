/*
 * JSON body for a re-key call. It carries the new account and recovery ciphertexts, codes,
 * recovery key and salt, along with the new and old key iterations and the old key sets. Each
 * Kotlin property maps to a snake_case JSON name, and only webauthnC2KeyList may be null, which it
 * defaults to when omitted.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostC2UserReKeyV1Body(
    @Json(name = "account_cipher_text")
    val accountCipherText: String,
    @Json(name = "account_code")
    val accountCode: String,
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
