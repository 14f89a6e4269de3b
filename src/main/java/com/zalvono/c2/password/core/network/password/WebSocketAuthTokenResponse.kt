package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * WebSocket Auth Token
 *
 * @param authToken Authentication token for the WebSocket connection
 */
@JsonClass(generateAdapter = true)
data class WebSocketAuthTokenResponse(
  /* Authentication token for the WebSocket connection */
  @Json(name = "auth_token")
  val authToken: String,
) {
  /**
   * The empty companion lets other code add extensions on WebSocketAuthTokenResponse.Companion.
   */
  companion object
}
