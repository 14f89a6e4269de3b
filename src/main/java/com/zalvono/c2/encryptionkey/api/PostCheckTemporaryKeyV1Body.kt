/*
 * Declares the two-string request body, host_account_id and temp_key_id, that
 * PostCheckTemporaryKeyV1BodyJsonAdapter reads and writes.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostCheckTemporaryKeyV1Body(
    @Json(name = "host_account_id") val hostAccountId: String,
    @Json(name = "temp_key_id") val tempKeyId: String
) {
    companion object
}
