/*
 * Tag sort orders; Moshi's enum handling reads and writes each constant by its snake_case @Json
 * name, so "count_ascending" maps to COUNT_ASCENDING.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class TagOrderEnum {
    @Json(name = "name_alphabetical") NAME_ALPHABETICAL,
    @Json(name = "name_reverse_alphabetical") NAME_REVERSE_ALPHABETICAL,
    @Json(name = "count_descending") COUNT_DESCENDING,
    @Json(name = "count_ascending") COUNT_ASCENDING;

    companion object
}
