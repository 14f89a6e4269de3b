/*
 * Holds one cipher history entry as exchanged in JSON. Every field is required and non-null, and
 * each maps to a snake_case key, with data version and modification time held as Long. The empty
 * companion object gives a target for extension members.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CipherHistoryModel(
    @Json(name = "account_id")
    val accountId: String,
    @Json(name = "cipher_id")
    val cipherId: String,
    @Json(name = "data")
    val `data`: String,
    @Json(name = "data_version")
    val dataVersion: Long,
    @Json(name = "encryption_key_id")
    val encryptionKeyId: String,
    @Json(name = "id")
    val id: String,
    @Json(name = "key")
    val key: String,
    @Json(name = "main_account_id")
    val mainAccountId: String,
    @Json(name = "modified_at")
    val modifiedAt: Long,
    @Json(name = "type")
    val type: String,
) {
    companion object
}
