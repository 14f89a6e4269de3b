package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param hidden all hidden shared tag IDs
 */
@JsonClass(generateAdapter = true)
data class PutTenantSharedTagsV1Body (
    /* all hidden shared tag IDs */
    @Json(name = "hidden")
    val hidden: kotlin.collections.List<kotlin.String>? = null,
    @Json(name = "order")
    val order: TagOrderEnum? = null,
    @Json(name = "shared_tags")
    val sharedTags: kotlin.collections.List<SharedTagUpdateModel>? = null
) {
    /**
     * An empty companion lets extension functions be declared on the type itself. A missing key or
     * a JSON null leaves any field null.
     */
    companion object
}
