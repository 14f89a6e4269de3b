/*
 * Holds one tag as sent over the network, binding each property to a JSON key read by the
 * generated adapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CipherTagModel(
    @Json(name = "color") val color: TagColorEnum,
    @Json(name = "data") val data: String,
    @Json(name = "encryption_key_id") val encryptionKeyId: String,
    @Json(name = "id") val id: String,
) {
    companion object
}
