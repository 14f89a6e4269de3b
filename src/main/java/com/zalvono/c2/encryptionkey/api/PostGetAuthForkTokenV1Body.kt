/*
 * Holds the JSON request body for getting an auth fork token. Of its six fields, c2UserId and
 * tenant may be left out and default to null, and the other four are required.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostGetAuthForkTokenV1Body(
  @Json(name = "c2_user_id")
  val c2UserId: String? = null,
  @Json(name = "device_name")
  val deviceName: String,
  @Json(name = "host_name")
  val hostName: String,
  @Json(name = "public_key")
  val publicKey: String,
  @Json(name = "tenant")
  val tenant: String? = null,
  @Json(name = "user_type")
  val userType: PostGetAuthForkTokenV1BodyUserType,
) {
  companion object
}
