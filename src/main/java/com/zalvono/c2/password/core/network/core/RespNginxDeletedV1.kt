/*
 * Carries three required values read from the JSON keys host_id, nginx_id and created.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RespNginxDeletedV1(
  @Json(name="host_id") val hostId:Long,
  @Json(name="nginx_id") val nginxId:String,
  @Json(name="created") val created:Long,
) {
  companion object
}
