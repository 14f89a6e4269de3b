/*
 * Holds a V3 cipher move request as an optional destination and source, both defaulting to null
 * and mapped to JSON keys of the same name.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostMoveCiphersV3Body(
    @Json(name = "destination")
    val destination: PostMoveCiphersV3BodyDestination? = null,
    @Json(name = "source")
    val source: PostMoveCiphersV3BodySource? = null
) {
    companion object
}
