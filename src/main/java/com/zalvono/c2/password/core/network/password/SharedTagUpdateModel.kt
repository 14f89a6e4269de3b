package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only id is required; color and name default to null, so JSON without either key still decodes.
 */
@JsonClass(generateAdapter = true)
data class SharedTagUpdateModel(
    /** optional type color value **/
    @Json(name = "color") val color: TagColorEnum? = null,
    /** id **/
    @Json(name = "id") val id: String,
    /** optional encrypted shared tag name **/
    @Json(name = "name") val name: SharedTagName? = null
) {
    companion object
}
