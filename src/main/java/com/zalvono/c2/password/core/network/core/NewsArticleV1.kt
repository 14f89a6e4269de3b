/*
 * Holds one news article as Moshi reads it from JSON. All five properties are required and
 * non-null, and service_key maps to serviceKey.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsArticleV1(
    @Json(name = "id")
    val id: Long,
    @Json(name = "date")
    val date: String,
    @Json(name = "service_key")
    val serviceKey: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "content")
    val content: String,
) {
    companion object
}
