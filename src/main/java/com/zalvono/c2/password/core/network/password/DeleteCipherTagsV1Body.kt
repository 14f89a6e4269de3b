package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The ids list is required and non-null, but an empty list is accepted.
 */
@JsonClass(generateAdapter = true)
data class DeleteCipherTagsV1Body(
    @Json(name = "ids")
    val ids: List<String>
) {
    companion object
}
