/*
 * Holds one language version of a news item, mapping the JSON keys lang, title, content, publish
 * and modifyts to non-null properties.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsDetailV1(
    @Json(name = "lang")
    val lang: String,

    @Json(name = "title")
    val title: String,

    @Json(name = "content")
    val content: String,

    @Json(name = "publish")
    val publish: Boolean,

    @Json(name = "modifyts")
    val modifyts: String,
) {
    companion object
}
