/*
 * One suffix with its count; the JsonClass annotation lets Moshi find
 * CheckPrefixResultPairJsonAdapter for it.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CheckPrefixResultPair(
  @Json(name = "count")
  public val count: Long,
  @Json(name = "suffix")
  public val suffix: String
) {
  public companion object {}
}
