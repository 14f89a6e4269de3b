package com.zalvono.c2.password.data.preferences.model

import com.squareup.moshi.JsonClass
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * store the information of in-app review in SPF
 * @param showCount: how many times the in-app review has been shown
 * @param timestamp: the timestamp when in-app review has been last shown
 */
@JsonClass(generateAdapter = true)
data class InAppReviewInfo(
    val showCount: Int = 0,
    val timestamp: Long = 0,
) {
    /**
     * Should add showCount+1 and update the timestamp
     */
    fun next(): InAppReviewInfo {
        // Returns a new value; the caller must persist it, as this one is unchanged.
        return InAppReviewInfo(
            showCount = showCount + 1,
            timestamp = System.currentTimeMillis(),
        )
    }

    /**
     * Shown at most three times: first at once, second only over 7 days after the first, third
     * over 30 days after the second.
     */
    val canShow: Boolean
        get() = when (showCount) {
            0 -> true
            1 -> System.currentTimeMillis() - timestamp > 7.toDuration(DurationUnit.DAYS).inWholeMilliseconds
            2 -> System.currentTimeMillis() - timestamp > 30.toDuration(DurationUnit.DAYS).inWholeMilliseconds
            else -> false
        }
}
