/*
 * Every one of the ten fields is nullable and defaults to null, so a JSON object with any subset
 * of these keys, even none, can be decoded. Keys that are absent leave their fields null.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true
)
data class ErrorReport(
  @Json(name = "synouid")
  val synouid: String? = null,
  @Json(name = "service")
  val service: String? = null,
  @Json(name = "url")
  val url: String? = null,
  @Json(name = "method")
  val method: String? = null,
  @Json(name = "status")
  val status: String? = null,
  @Json(name = "error")
  val error: String? = null,
  @Json(name = "count")
  val count: Long? = null,
  @Json(name = "date")
  val date: Double? = null,
  @Json(name = "trace_id")
  val traceId: String? = null,
  @Json(name = "client_version")
  val clientVersion: String? = null
) {
  companion object
}
