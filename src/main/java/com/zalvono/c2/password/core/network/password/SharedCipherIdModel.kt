/*
 * Pairs a required string id with a required boolean flag, both serialized under snake_case JSON
 * keys.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SharedCipherIdModel(
    @Json(name = "id")
    val id: String,
    @Json(name = "is_shared_by_current_user")
    val isSharedByCurrentUser: Boolean
) {
    companion object
}
