/*
 * JSON model whose only field, ids, defaults to null when its key is absent.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostC2UsersSearchV1Body(
    @Json(name = "ids")
    val ids: List<String>? = null
) {
    companion object
}
