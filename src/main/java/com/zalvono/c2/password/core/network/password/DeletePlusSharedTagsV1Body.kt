/*
 * Holds one required list of string ids, mapped to the JSON key ids.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeletePlusSharedTagsV1Body(
    @Json(name = "ids")
    val ids: List<String>
) {
    companion object
}
