/*
 * Describes a JSON request body that Moshi serializes with snake_case keys. It carries account and
 * recovery key material as strings, a salt, a public key and a required list of old key sets, plus
 * optional device and WebAuthn key lists, a shared key set and iteration counters.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostReRegisterV2Body(
    @Json(name = "account_aes_key")
    val accountAesKey: String,
    @Json(name = "account_cipher_text")
    val accountCipherText: String,
    @Json(name = "account_code")
    val accountCode: String,
    @Json(name = "account_private_key")
    val accountPrivateKey: String,
    @Json(name = "device_c2_key_list")
    val deviceC2KeyList: List<DeviceCredentialC2KeyForUpdate>? = null,
    @Json(name = "internal_change_iteration_from")
    val internalChangeIterationFrom: Long? = null,
    @Json(name = "key_iteration")
    val keyIteration: Long? = null,
    @Json(name = "msp_shared_key_set")
    val mspSharedKeySet: SharedKeySetForUpdateModel? = null,
    @Json(name = "old_key_set_list")
    val oldKeySetList: List<KeySetData>,
    @Json(name = "public_key")
    val publicKey: String,
    @Json(name = "recovery_aes_key")
    val recoveryAesKey: String,
    @Json(name = "recovery_cipher_text")
    val recoveryCipherText: String,
    @Json(name = "recovery_code")
    val recoveryCode: String,
    @Json(name = "recovery_key")
    val recoveryKey: String,
    @Json(name = "recovery_private_key")
    val recoveryPrivateKey: String,
    @Json(name = "salt")
    val salt: String,
    @Json(name = "webauthn_c2_key_list")
    val webauthnC2KeyList: List<WebauthnCredentialC2Key>? = null
){
    /**
     * The empty companion lets extension functions be declared on PostReRegisterV2Body.Companion.
     */
    companion object
}
