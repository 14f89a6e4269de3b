/*
 * Lists the auto-lock delays a user can pick and maps a tenant policy onto them.
 */
package com.zalvono.c2.password.core.migration.model

import com.zalvono.c2.password.core.model.account.UnlockTime
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * How long the app may stay inactive before it locks. Declared from shortest to longest, so enum
 * order compares them; Never has no duration and counts as the longest. Moshi stores these by
 * constant name, so renaming one breaks reading saved values.
 */
enum class AutoLockTime(
    val duration: Duration?,
    // Offered only to testers, never in the settings list.
    val isDevOption: Boolean = false,
) {
    ThirtySeconds(30.seconds, isDevOption = true),
    FiveMinutes(5.minutes),
    FifteenMinutes(15.minutes),
    ThirtyMinutes(30.minutes),
    OneHour(1.hours),
    FourHours(4.hours),
    Never(null),
    ;

    /**
     * Example: a policy of UnlockTime.OneHour gives OneHour, so the choices after it in enum
     * order, FourHours and Never, exceed the policy.
     */
    companion object {
        /**
         * The longest choice a tenant's unlock-time policy allows.
         */
        fun from(unlockTime: UnlockTime): AutoLockTime = when (unlockTime) {
            // The when has no else, so adding an UnlockTime constant stops this from compiling
            // until that constant is mapped. No policy maps to ThirtySeconds or FiveMinutes.
            UnlockTime.Unlimited -> Never
            UnlockTime.FifteenMinutes -> FifteenMinutes
            UnlockTime.ThirtyMinutes -> ThirtyMinutes
            UnlockTime.OneHour -> OneHour
            UnlockTime.FourHours -> FourHours
        }
    }
}
