/*
 * Moshi model of the version payload, with latest_version and min_version read from JSON as Longs.
 */
package com.zalvono.c2.password.core.network.svcversion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VersionModel(
    @Json(name = "latest_version")
    val latestVersion: Long,
    @Json(name = "min_version")
    val minVersion: Long
)
