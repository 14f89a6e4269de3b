/*
 * Lists the two permission values, written in JSON as the lowercase strings rw and ro.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
public enum class PutVaultsMembersV1BodyPermission {
  @Json(name = "rw")
  RW,
  @Json(name = "ro")
  RO,
  ;

  public companion object
}
