/*
 * Wraps an optional GetPlusKeyDetails under the JSON name key, null by default.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlusKeyResponse(
    @Json(name = "key")
    val key: GetPlusKeyDetails? = null
) {
    companion object
}
