/*
 * Defines the JSON body of a user re-register request, carrying account, recovery and reset-code
 * key material along with lists of older key sets, serialized through Moshi.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostC2UserReRegisterBody(
    @Json(name = "account_aes_key") val accountAesKey: String,
    @Json(name = "account_cipher_text") val accountCipherText: String,
    @Json(name = "account_code") val accountCode: String,
    @Json(name = "account_private_key") val accountPrivateKey: String,
    @Json(name = "encryption_key_id") val encryptionKeyId: String? = null,
    @Json(name = "internal_change_iteration_from") val internalChangeIterationFrom: Long? = null,
    @Json(name = "key_iteration") val keyIteration: Long? = null,
    @Json(name = "old_key_set_list") val oldKeySetList: List<KeySetData>,
    @Json(name = "public_key") val publicKey: String,
    @Json(name = "recovery_aes_key") val recoveryAesKey: String,
    @Json(name = "recovery_cipher_text") val recoveryCipherText: String,
    @Json(name = "recovery_code") val recoveryCode: String,
    @Json(name = "recovery_key") val recoveryKey: String,
    @Json(name = "recovery_private_key") val recoveryPrivateKey: String,
    @Json(name = "reset_code_aes_key") val resetCodeAesKey: String,
    @Json(name = "reset_code_key_set") val resetCodeKeySet: ResetCodeKeySetWithoutId,
    @Json(name = "reset_code_old_key_set_list") val resetCodeOldKeySetList: List<ResetCodeKeySet>,
    @Json(name = "salt") val salt: String,
    @Json(name = "webauthn_c2_key_list") val webauthnC2KeyList: List<WebauthnCredentialC2Key>? = null,
) {
    /**
     * This empty companion gives other code a receiver for companion extension functions.
     */
    companion object
}
