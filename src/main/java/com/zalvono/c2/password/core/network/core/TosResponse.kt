/*
 * Holds one required seen flag, decoded and encoded by TosResponseJsonAdapter.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class TosResponse(
    @Json(name = "seen") public val seen: Boolean,
) {
    public companion object
}
