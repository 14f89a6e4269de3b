/*
 * Three constants, each read and written as its @Json name: dev, staging or prod.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = false
)
enum class CoreVarsSiteInfo {
  @Json(name = "dev")
  DEV,
  @Json(name = "staging")
  STAGING,
  @Json(name = "prod")
  PROD;

  companion object
}
