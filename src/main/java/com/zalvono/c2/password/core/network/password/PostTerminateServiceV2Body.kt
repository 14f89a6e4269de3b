/*
 * Request body carrying a single required string, serialized under the JSON key verify_token.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PostTerminateServiceV2Body(
  @Json(name = "verify_token")
  public val verifyToken: String,
) {
  public companion object
}
