package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All three properties are non-null and have no defaults, so each key must appear in the JSON.
 */
@JsonClass(generateAdapter = true)
data class SharedTagModel(
    /** type color value **/
    @Json(name = "color") val color: TagColorEnum,
    /** id **/
    @Json(name = "id") val id: String,
    /** encrypted shared tag name **/
    @Json(name = "name") val name: SharedTagName
) {
    companion object
}
