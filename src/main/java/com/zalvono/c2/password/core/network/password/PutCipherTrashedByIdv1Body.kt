/*
 * Holds an optional last-modified timestamp and a required trashed flag, each mapped to a
 * snake_case JSON key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutCipherTrashedByIdv1Body(
    @Json(name = "cipher_last_modified_at")
    val cipherLastModifiedAt: Long? = null,
    @Json(name = "trashed")
    val trashed: Boolean
) {
    companion object
}
