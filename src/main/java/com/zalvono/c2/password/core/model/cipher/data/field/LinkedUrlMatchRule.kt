/*
 * Choices for how a linked URL is matched, serialized under hyphenated lowercase names.
 */
package com.zalvono.c2.password.core.model.cipher.data.field

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class LinkedUrlMatchRule {

    @Json(name = "tld-plus-one")
    TLD_PLUS_ONE,

    @Json(name = "exact")
    EXACT,

    @Json(name = "never")
    NEVER,

    ;
}
