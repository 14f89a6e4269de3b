/*
 * Holds app flags and a nested in-app review record. Each defaults when it is absent from stored
 * JSON.
 */
package com.zalvono.c2.password.data.preferences.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SharedPreferences(
    val debugMode: Boolean = false,
    val hasDoneFirstTime: Boolean = false,
    val hasRequestedNotificationPermission: Boolean = false,
    val inAppReviewInfo: InAppReviewInfo = InAppReviewInfo(),
)
