/*
 * Lists the three key iteration migration states, each serialized by Moshi as the lowercase string
 * given in its `@Json` name.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class UserInfoKeyIterationMigrationStatus {
    @Json(name = "available")
    AVAILABLE,
    @Json(name = "required")
    REQUIRED,
    @Json(name = "none")
    NONE;

    companion object
}
