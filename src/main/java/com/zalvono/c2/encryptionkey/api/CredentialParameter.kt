/*
 * Holds an optional algorithm number and type string, each null when absent.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CredentialParameter(
    @Json(name = "alg")
    val alg: Long? = null,
    @Json(name = "type")
    val type: String? = null
) {
    companion object
}
