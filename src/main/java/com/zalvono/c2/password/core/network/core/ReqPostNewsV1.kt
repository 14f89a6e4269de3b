/*
 * Describes a request body that wraps a required list of NewsWithDetailV1 under the JSON key data.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReqPostNewsV1(
    @Json(name = "data") val data: List<NewsWithDetailV1>
) {
    companion object
}
