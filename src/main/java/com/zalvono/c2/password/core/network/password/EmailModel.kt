/*
 * Holds an email as two required strings, encrypted and hash, under JSON keys of the same names.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailModel(
    @Json(name = "encrypted")
    val encrypted: String,
    @Json(name = "hash")
    val hash: String,
) {
    companion object
}
