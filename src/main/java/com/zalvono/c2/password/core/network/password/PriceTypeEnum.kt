/*
 * Maps price type strings to plan constants, and Moshi's enum adapter fails on any string not
 * listed here.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class PriceTypeEnum {
  @Json(name = "")
  EMPTY,
  @Json(name = "free")
  FREE,
  @Json(name = "plus")
  PLUS,
  @Json(name = "business")
  BUSINESS,
  ;

  companion object
}
