/*
 * Wraps the list of PromoteResult records found under the JSON "data" key.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoteResults(
    @Json(name = "data") val data: List<PromoteResult>
) {
    companion object
}
