/*
 * Holds one deleted shared tag as three required strings, mapped to the snake_case JSON keys named
 * in its @Json annotations.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeletedSharedTagModel(
    @Json(name = "encryption_key_id")
    val encryptionKeyId: String,
    @Json(name = "id")
    val id: String,
    @Json(name = "name_by_psk")
    val nameByPsk: String
) {
    companion object
}
