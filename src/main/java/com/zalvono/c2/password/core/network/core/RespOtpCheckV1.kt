/*
 * Carries a required valid flag and a service_action string read from JSON.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RespOtpCheckV1(
  @Json(name="valid") val valid:Boolean,
  @Json(name="service_action") val serviceAction:String
) {
  companion object
}
