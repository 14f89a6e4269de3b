/*
 * Lists the user_type values, which are serialized through their Json names "syno" and "c2".
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class PostGetAuthForkTokenV1BodyUserType {
  @Json(name = "syno")
  SYNO,
  @Json(name = "c2")
  C2,
  ;

  companion object
}
