/*
 * Lists the gender choices a record may store, each serialized under its lowercase JSON name.
 */
package com.zalvono.c2.password.core.model.cipher.data.field

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Gender(
) {
    @Json(name = "unspecified")
    UNSPECIFIED,

    @Json(name = "male")
    MALE,

    @Json(name = "female")
    FEMALE,

    @Json(name = "other")
    OTHER,
    ;
}
