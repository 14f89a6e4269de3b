package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * View limit of a one time sharing.
 *
 * Values: once,multiple
 */
@JsonClass(generateAdapter = false)
enum class ViewLimitEnum {
  @Json(name = "once")
  ONCE,
  @Json(name = "multiple")
  MULTIPLE;

  companion object
}
