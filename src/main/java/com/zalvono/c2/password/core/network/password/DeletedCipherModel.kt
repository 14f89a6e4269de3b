/*
 * Holds one deleted cipher as four required strings, each mapped to the snake_case JSON key in its
 * @Json annotation.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeletedCipherModel(
    @Json(name = "encryption_key_id")
    val encryptionKeyId: String,
    @Json(name = "id")
    val id: String,
    @Json(name = "id_hash")
    val idHash: String,
    @Json(name = "name_by_psk")
    val nameByPsk: String
) {
    companion object
}
