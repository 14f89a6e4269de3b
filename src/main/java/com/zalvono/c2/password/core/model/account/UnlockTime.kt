/*
 * Lists the unlock-time choices, either unlimited or a fixed duration, under the short codes used
 * in JSON, and converts the network layer's UnlockTimeEnum into them.
 */
package com.zalvono.c2.password.core.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.network.password.UnlockTimeEnum

/**
 * With no generated adapter, Moshi's built-in enum adapter reads and writes the Json names and
 * rejects strings not listed.
 */
@JsonClass(generateAdapter = false)
enum class UnlockTime {
    @Json(name = "unlimited")
    Unlimited,
    @Json(name = "15m")
    FifteenMinutes,
    @Json(name = "30m")
    ThirtyMinutes,
    @Json(name = "1h")
    OneHour,
    @Json(name = "4h")
    FourHours,
    ;

    companion object {
        /**
         * Each UnlockTimeEnum constant maps to one value; the when is exhaustive, so a new
         * constant fails compilation until it is added.
         */
        fun from(apiEnum: UnlockTimeEnum): UnlockTime {
            return when (apiEnum) {
                UnlockTimeEnum.UNLIMITED -> Unlimited
                UnlockTimeEnum._15M -> FifteenMinutes
                UnlockTimeEnum._30M -> ThirtyMinutes
                UnlockTimeEnum._1H -> OneHour
                UnlockTimeEnum._4H -> FourHours
            }
        }
    }
}
