/*
 * Holds app-wide flags and review state. Moshi fills any missing JSON field from the defaults
 * declared here.
 */
package com.zalvono.c2.password.core.migration.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SharedPreferences(
    val debugMode: Boolean = false,
    val hasDoneFirstTime: Boolean = false,
    val hasRequestedNotificationPermission: Boolean = false,
    val inAppReviewInfo: InAppReviewInfo = InAppReviewInfo()
)
