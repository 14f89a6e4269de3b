/*
 * Share link lifetimes, written by Moshi as names like 3h or 14d. Declaration order is not
 * duration order; sortedEntries gives shortest to longest, rebuilt on each read.
 */
package com.zalvono.c2.password.data.password.cipher.model.share

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class LinkExpiration {
    @Json(name = "24h") TwentyFourHours,
    @Json(name = "3h") ThreeHours,
    @Json(name = "3d") ThreeDays,
    @Json(name = "7d") SevenDays,
    @Json(name = "14d") FourteenDays;

    companion object {
        val sortedEntries
            get() = listOf(
                ThreeHours,
                TwentyFourHours,
                ThreeDays,
                SevenDays,
                FourteenDays
            )
    }
}
