/*
 * A Moshi-serializable pair of a raw string and ExtraData, mapped to the JSON keys raw_data and
 * extra_data through a generated adapter.
 */
package com.priridor.c2.password.core.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.network.password.ExtraData

@JsonClass(generateAdapter = true)
internal data class SnsData(
    @Json(name = "raw_data")
    val rawData: String,
    @Json(name = "extra_data")
    val extraData: ExtraData
)
