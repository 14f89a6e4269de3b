/*
 * Holds one nullable favorite flag, mapped to the JSON key "favorite".
 */
package com.zalvono.c2.password.core.model.cipher.meta

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CipherMeta(
    @Json(name = "favorite") val favorite: Boolean?,
)
