/*
 * One file entry: a required string "id" and a Long "size", both needed when parsing.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CipherFileModel(
    @Json(name = "id") val id: String,
    @Json(name = "size") val size: Long,
) {
    companion object
}
