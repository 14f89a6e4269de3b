/*
 * Lists the five vault statuses. Moshi reads and writes each one as the lowercase string in its
 * @Json annotation, so VaultModel's vault_status must be one of these.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Vault Status
 *
 * Values: none,trialing,active,tolerance,restricted
 */
@JsonClass(generateAdapter = false)
enum class VaultStatusEnum {
  @Json(name = "none")
  NONE,
  @Json(name = "trialing")
  TRIALING,
  @Json(name = "active")
  ACTIVE,
  @Json(name = "tolerance")
  TOLERANCE,
  @Json(name = "restricted")
  RESTRICTED;

  companion object
}
