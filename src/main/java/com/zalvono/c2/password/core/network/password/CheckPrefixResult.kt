/*
 * Holds the response to a prefix check: a list of result batches under the JSON key "batch".
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckPrefixResult(
    @Json(name = "batch")
    val batch: List<CheckPrefixResultBatch>
) {
    companion object
}
