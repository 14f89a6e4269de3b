/*
 * Holds one web autofill entry, made of a type, a value and a selector, with JSON names matching
 * the properties.
 */
package com.zalvono.c2.password.core.model.cipher.data.field

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutofillWebData(
    @Json(name = "type") val type: AutofillWebType,
    @Json(name = "value") val value: String,
    @Json(name = "selector") val selector: String,
)
