package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * preSharedKey is the only property with a default, so it is the only key that may be absent when
 * reading.
 */
@JsonClass(generateAdapter = true)
data class PutActivationCodesV1Body(
    /**
     * The list of [ActivationCodeKeySet] to be PUT to C2 server.
     */
    @Json(name = "activation_code_key_set_list")
    val activationCodeKeySetList: List<ActivationCodeKeySet>,
    /**
     * Whether the activation code service is disabled.
     */
    @Json(name = "disabled")
    val disabled: Boolean,
    /**
     * The encryption key id.
     */
    @Json(name = "encryption_key_id")
    val encryptionKeyId: String,
    /**
     * The pre-shared key of the user.
     * Default is null.
     */
    @Json(name = "pre_shared_key")
    val preSharedKey: C2UserPreSharedKeyWithKeyId? = null,
    /**
     * Private key.
     */
    @Json(name = "private_key")
    val privateKey: String,
    /**
     * Public key.
     */
    @Json(name = "public_key")
    val publicKey: String,
    /**
     * Top-level AES key.
     */
    @Json(name = "top_level_aes_key")
    val topLevelAesKey: String
) {
    companion object
}
