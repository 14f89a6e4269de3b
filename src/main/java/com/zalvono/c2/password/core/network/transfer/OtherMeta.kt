/*
 * Holds a master key id and its meta string, both read from JSON keys of the same names.
 */
package com.zalvono.c2.password.core.network.transfer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OtherMeta(
    val masterKeyId: String,
    val meta: String,
)
