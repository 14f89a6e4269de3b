/*
 * Holds one required Long count, mapped to the JSON key count.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class QuotaResponse(
    @Json(name = "count")
    public val count: Long,
) {
  public companion object
}
