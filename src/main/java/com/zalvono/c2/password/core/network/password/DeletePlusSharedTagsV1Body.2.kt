package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Sent as {"ids": [...]}. The list must be present and non-null, but may be empty.
 */
@JsonClass(generateAdapter = true)
data class DeletePlusSharedTagsV1Body(
    @Json(name = "ids") val ids: List<String>,
)
