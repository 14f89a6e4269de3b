/*
 * Holds one request batch: a required prefix plus a last_modified_time that defaults to null when
 * the key is absent.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckPrefixOptionBatch(
    @Json(name = "last_modified_time")
    val lastModifiedTime: Long? = null,
    @Json(name = "prefix")
    val prefix: String
) {
    companion object
}
