/*
 * Holds one news item: id, name, show date, modification stamp, the c2_service value, and its
 * NewsDetailV1 entries read from the details key.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsWithDetailV1(
    @Json(name = "id")
    val id: Long,

    @Json(name = "name")
    val name: String,

    @Json(name = "show_date")
    val showDate: String,

    @Json(name = "modifyts")
    val modifyts: String,

    @Json(name = "c2_service")
    val c2Service: String,

    @Json(name = "details")
    val details: List<NewsDetailV1>,
) {
    companion object
}
