/*
 * Carries one page of news read from JSON: a service key, four paging counts as Long, and the
 * article list. Every field is required and none is nullable.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RespGetNewsV1(

    @Json(name = "service_key")
    val serviceKey: String,

    @Json(name = "page_size")
    val pageSize: Long,

    @Json(name = "page_number")
    val pageNumber: Long,

    @Json(name = "total_articles")
    val totalArticles: Long,

    @Json(name = "total_pages")
    val totalPages: Long,

    @Json(name = "articles")
    val articles: List<NewsArticleV1>

) {
    companion object
}
