/*
 * JSON body with an optional hidden string list, tag order and shared tag updates, each null by
 * default.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter=true)
data class PutPlusSharedTagsV1Body(
    @Json(name="hidden")
    val hidden: List<String>? = null,
    @Json(name="order")
    val order: TagOrderEnum? = null,
    @Json(name="shared_tags")
    val sharedTags: List<SharedTagUpdateModel>? = null,
) {
    companion object
}
