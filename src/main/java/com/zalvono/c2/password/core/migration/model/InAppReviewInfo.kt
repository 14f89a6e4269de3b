/*
 * Counts review prompts shown and stores the time of the last one; next() records one more showing
 * at the current time.
 */
package com.zalvono.c2.password.core.migration.model

import com.squareup.moshi.JsonClass

import kotlin.time.Duration.Companion.days

@JsonClass(generateAdapter = true)
data class InAppReviewInfo(
    val showCount: Int = 0,
    val timestamp: Long = 0L
) {
    fun next(): InAppReviewInfo =
        copy(showCount = showCount + 1, timestamp = System.currentTimeMillis())

    val canShow: Boolean
        get() = when (showCount) {
            0 -> true
            1 -> System.currentTimeMillis() - timestamp > 7.days.inWholeMilliseconds
            2 -> System.currentTimeMillis() - timestamp > 30.days.inWholeMilliseconds
            else -> false
        }
}
