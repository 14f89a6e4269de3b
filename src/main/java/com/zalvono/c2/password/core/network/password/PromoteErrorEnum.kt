/*
 * Names the two promote error codes, whose JSON strings match the constant names exactly.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class PromoteErrorEnum {
  @Json(name = "ACTIVE_PLAN")
  ACTIVE_PLAN,
  @Json(name = "SUBGROUP_CONFLICT")
  SUBGROUP_CONFLICT,
  ;

  companion object
}
