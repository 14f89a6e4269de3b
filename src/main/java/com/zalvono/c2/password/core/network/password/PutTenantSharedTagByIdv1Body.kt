/*
 * Holds an optional color and name for a Moshi JSON body with the keys "color" and "name"; both
 * default to null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutTenantSharedTagByIdv1Body (
    @Json(name = "color")
    val color: TagColorEnum? = null,
    @Json(name = "name")
    val name: SharedTagName? = null
) {
    companion object
}
