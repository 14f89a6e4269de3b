/*
 * Lists the three kinds of web autofill entry, written in JSON as "text", "password" and "totp".
 */
package com.zalvono.c2.password.core.model.cipher.data.field

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AutofillWebType {
    @Json(name = "text")
    TEXT,
    @Json(name = "password")
    PASSWORD,
    @Json(name = "totp")
    TOTP
}
