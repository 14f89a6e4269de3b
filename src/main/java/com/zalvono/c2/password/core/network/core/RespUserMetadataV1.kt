/*
 * Holds the value of the JSON key metadata as a non-null Any with no fixed shape.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RespUserMetadataV1(
    @Json(name = "metadata")
    val metadata: Any,
) {

    companion object
}
