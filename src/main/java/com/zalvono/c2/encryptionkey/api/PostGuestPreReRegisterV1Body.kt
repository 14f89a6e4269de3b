/*
 * Holds a two-string request body that Moshi maps to snake_case JSON keys.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostGuestPreReRegisterV1Body(
    @Json(name = "host_account_id")
    val hostAccountId: String,
    @Json(name = "temp_key_id")
    val tempKeyId: String,
) {
    companion object
}
