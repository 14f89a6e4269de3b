/*
 * Holds the metadata JSON object as a map from string keys to untyped values.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RespUserMetadataAllV1(
    @Json(name = "metadata")
    val metadata: Map<String, Any>,
) {

    companion object
}
