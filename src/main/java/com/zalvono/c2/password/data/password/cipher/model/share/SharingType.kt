/*
 * Local sharing audience; Moshi maps each value to the lowercase JSON name shown.
 */
package com.zalvono.c2.password.data.password.cipher.model.share

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SharingType {
    @Json(name = "anyone")
    Anyone,

    @Json(name = "specific")
    Specific
}
