/*
 * Holds a required list of account id strings under the "account_ids" key.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostPublicKeySearchV1Body(
    @Json(name = "account_ids") val accountIds: List<String>
) {
    companion object
}
