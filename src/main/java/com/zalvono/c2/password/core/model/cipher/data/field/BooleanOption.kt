/*
 * Holds a three-state flag written as "unspecified", "true" or "false", so an unset flag stays
 * distinct from false.
 */
package com.zalvono.c2.password.core.model.cipher.data.field

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class BooleanOption {
    @Json(name = "unspecified")
    UNSPECIFIED,
    @Json(name = "true")
    TRUE,
    @Json(name = "false")
    FALSE
}
