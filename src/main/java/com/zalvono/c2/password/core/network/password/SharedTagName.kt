package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both strings are required: the encrypted name data and the id of its encryption key.
 */
@JsonClass(generateAdapter = true)
data class SharedTagName(
    /** encrypted shared tag name data **/
    @Json(name = "data") val data: String,
    /** encryption key id **/
    @Json(name = "encryption_key_id") val encryptionKeyId: String
) {
    companion object
}
