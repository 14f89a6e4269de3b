/*
 * Holds the request body for registering a user's key material: account, recovery and reset-code
 * keys with their ciphertexts, plus the public key and salt. Each property is written under the
 * JSON name in its @Json annotation. Only encryptionKeyId, keyIteration and preSharedKey are
 * nullable and default to null, so callers may omit them.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's code generator emits the adapter for this class at build time.
 */
@JsonClass(generateAdapter = true)
data class PostC2UserRegisterV1Body(
    @Json(name = "account_aes_key")
    val accountAesKey: String,
    @Json(name = "account_cipher_text")
    val accountCipherText: String,
    @Json(name = "account_private_key")
    val accountPrivateKey: String,
    @Json(name = "encryption_key_id")
    val encryptionKeyId: String? = null,
    @Json(name = "key_iteration")
    val keyIteration: Long? = null,
    @Json(name = "pre_shared_key")
    val preSharedKey: C2UserPreSharedKeyWithKeyId? = null,
    @Json(name = "public_key")
    val publicKey: String,
    @Json(name = "recovery_aes_key")
    val recoveryAesKey: String,
    @Json(name = "recovery_cipher_text")
    val recoveryCipherText: String,
    @Json(name = "recovery_key")
    val recoveryKey: String,
    @Json(name = "recovery_private_key")
    val recoveryPrivateKey: String,
    @Json(name = "reset_code_aes_key")
    val resetCodeAesKey: String,
    @Json(name = "reset_code_key_set")
    val resetCodeKeySet: ResetCodeKeySetWithoutId,
    @Json(name = "salt")
    val salt: String,
) {
    /**
     * The empty companion lets extension functions be declared on
     * PostC2UserRegisterV1Body.Companion.
     */
    companion object
}
