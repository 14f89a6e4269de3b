/*
 * Request body holding a required list of account IDs under the JSON key account_ids.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostC2UserListV1Body(
    @Json(name = "account_ids")
    val accountIds: List<String>
) {
    companion object
}
