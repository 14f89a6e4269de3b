/*
 * Holds one non-null domain string, which Moshi reads and writes under the JSON key "domain".
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ReqPostCustomdomainExistV1(
  @Json(name = "domain")
  public val domain: String
) {
  public companion object
}
