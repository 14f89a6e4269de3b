/*
 * Request body for a shared tag. It has a required name and an optional color that defaults to
 * null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostTenantSharedTagV1Body(
    @Json(name = "color") val color: TagColorEnum? = null,
    @Json(name = "name") val name: SharedTagName
) {
    companion object
}
