/*
 * Immutable Moshi model holding a Long size and a metadata string, read from the JSON keys size
 * and other_meta.
 */
package com.zalvono.c2.password.core.network.transfer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VaultListItem(
    @Json(name = "size") val size: Long,
    @Json(name = "other_meta") val otherMeta: String
)
