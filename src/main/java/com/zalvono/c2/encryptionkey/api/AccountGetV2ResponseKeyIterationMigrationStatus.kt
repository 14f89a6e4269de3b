/*
 * Maps the key_iteration_migration_status strings available, required and none to constants
 * through their @Json names.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AccountGetV2ResponseKeyIterationMigrationStatus {
  @Json(name = "available")
  AVAILABLE,
  @Json(name = "required")
  REQUIRED,
  @Json(name = "none")
  NONE;

  companion object
}
