/*
 * Holds an optional credential descriptor made of a numeric id list, transports and type, each
 * defaulting to null.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CredentialDescriptor(
    @Json(name = "id")
    val id: List<Long>? = null,
    @Json(name = "transports")
    val transports: List<String>? = null,
    @Json(name = "type")
    val type: String? = null
) {
    companion object
}
