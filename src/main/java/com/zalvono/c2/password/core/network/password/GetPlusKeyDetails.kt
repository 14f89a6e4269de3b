/*
 * Holds six required string fields that its generated Moshi adapter maps between snake_case JSON
 * keys and these camelCase properties.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPlusKeyDetails(
    @Json(name = "aes_key")
    val aesKey: String,
    @Json(name = "aes_key_id")
    val aesKeyId: String,
    @Json(name = "encryption_key_id")
    val encryptionKeyId: String,
    @Json(name = "private_key")
    val privateKey: String,
    @Json(name = "public_key")
    val publicKey: String,
    @Json(name = "rsa_key_id")
    val rsaKeyId: String,
) {
    /**
     * Declares no members but gives callers a target for companion extension functions.
     */
    companion object
}
