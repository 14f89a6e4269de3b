/*
 * Request body that holds one value of any JSON shape under the key "metadata".
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReqPostUserMetadataV1(
    @Json(name = "metadata")
    val metadata: Any
) {
    companion object
}
