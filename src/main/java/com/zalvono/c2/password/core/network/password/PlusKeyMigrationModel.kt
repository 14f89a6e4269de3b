/*
 * Five required string fields that Moshi maps to snake_case JSON names; the empty companion object
 * lets other code attach extension members to the type.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlusKeyMigrationModel(
    @Json(name = "account_id")
    val accountId: String,
    @Json(name = "aes_key")
    val aesKey: String,
    @Json(name = "encryption_key_id")
    val encryptionKeyId: String,
    @Json(name = "private_key")
    val privateKey: String,
    @Json(name = "public_key")
    val publicKey: String
) {
    companion object
}
