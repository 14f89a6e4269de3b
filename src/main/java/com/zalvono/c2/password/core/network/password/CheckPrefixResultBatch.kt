/*
 * Holds one result batch: a change flag, a last modified time, a list of pairs and the prefix.
 * Each property is non-null and has no default value.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckPrefixResultBatch(
    @Json(name = "has_changes")
    val hasChanges: Boolean,
    @Json(name = "last_modified_time")
    val lastModifiedTime: Long,
    @Json(name = "pairs")
    val pairs: List<CheckPrefixResultPair>,
    @Json(name = "prefix")
    val prefix: String
) {
    companion object
}
