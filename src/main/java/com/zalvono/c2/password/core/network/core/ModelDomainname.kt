/*
 * Holds one domain record read from JSON, with each property bound to its key. Only verified is
 * nullable, and it defaults to null.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModelDomainname(
  @Json(name = "id")
  val id: Long,
  @Json(name = "txt")
  val txt: String,
  @Json(name = "synouid")
  val synouid: String,
  @Json(name = "domain")
  val domain: String,
  @Json(name = "service_region")
  val serviceRegion: String,
  @Json(name = "status")
  val status: String,
  @Json(name = "created")
  val created: Long,
  @Json(name = "verified")
  val verified: Long? = null,
  @Json(name = "deleted")
  val deleted: Long,
  @Json(name = "expired")
  val expired: Long,
)
