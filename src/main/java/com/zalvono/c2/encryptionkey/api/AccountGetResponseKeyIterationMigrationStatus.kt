/*
 * Enumerates the key_iteration_migration_status values, each mapped by @Json to its lowercase wire
 * string.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
 enum class AccountGetResponseKeyIterationMigrationStatus {
     @Json(name = "available")
     AVAILABLE,
     @Json(name = "required")
     REQUIRED,
     @Json(name = "none")
     NONE;

     companion object
}
