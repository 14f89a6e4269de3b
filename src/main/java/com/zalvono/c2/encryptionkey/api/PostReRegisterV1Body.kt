/*
 * Holds the eleven values of a re-register request body. Each property is mapped to its snake_case
 * JSON name, and none of them is nullable.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi uses the adapter class named PostReRegisterV1BodyJsonAdapter
 * instead of building one by reflection.
 */
@JsonClass(generateAdapter = true)
data class PostReRegisterV1Body(
    @Json(name = "account_aes_key")
    val accountAesKey: String,
    @Json(name = "account_cipher_text")
    val accountCipherText: String,
    @Json(name = "account_code")
    val accountCode: String,
    @Json(name = "account_private_key")
    val accountPrivateKey: String,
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
) {
    companion object
}
