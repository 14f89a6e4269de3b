package com.zalvono.c2.password.data.password.tag.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The encrypted JSON payload of a personal tag: only its name (id and color travel in clear).
 */
@JsonClass(generateAdapter = true)
data class TagData(
    @Json(name = "name") val name: String,
)
