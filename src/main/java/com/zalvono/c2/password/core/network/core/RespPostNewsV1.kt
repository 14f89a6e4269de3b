/*
 * Holds the two counts of a news response, mapped to the JSON keys updated_articles and
 * updated_versions.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RespPostNewsV1(
    @Json(name = "updated_articles")
    val updatedArticles: Long,
    @Json(name = "updated_versions")
    val updatedVersions: Long,
) {

    companion object
}
