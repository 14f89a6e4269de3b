/*
 * Holds the request side of a prefix check: a list of batches read from and written to the JSON
 * key "batch".
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckPrefixOption(
    @Json(name = "batch")
    val batch: List<CheckPrefixOptionBatch>
) {
    companion object
}
