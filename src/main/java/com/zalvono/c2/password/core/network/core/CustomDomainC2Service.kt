/*
 * Three constants, each mapped through @Json to the JSON strings identity, password and sso.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = false
)
enum class CustomDomainC2Service {
  @Json(name = "identity")
  IDENTITY,
  @Json(name = "password")
  PASSWORD,
  @Json(name = "sso")
  SSO;

  companion object
}
