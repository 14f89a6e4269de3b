/*
 * Models a response with hidden strings, a Long last-modified value, an optional tag order that
 * defaults to null, and a list of shared tags; only order may be left out of the JSON.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SharedTagListResponse(
    @Json(name = "hidden")
    val hidden: List<String>,
    @Json(name = "last_modified_at")
    val lastModifiedAt: Long,
    @Json(name = "order")
    val order: TagOrderEnum? = null,
    @Json(name = "shared_tags")
    val sharedTags: List<SharedTagModel>
) {
    companion object
}
