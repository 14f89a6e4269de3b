/*
 * Maps each auto-lock timeout to its display label for Compose UI.
 */
package com.zalvono.c2.password.core.ui

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.data.preferences.model.AutoLockTime

val AutoLockTime.string: String
    @Composable
    get() = when (this) {
        // Fixed literal rather than a string resource, so it is not localized.
        AutoLockTime.ThirtySeconds -> "Dev: 30 seconds"
        AutoLockTime.FiveMinutes -> getS(R.string.auto_lock_time_type__5_minutes)
        AutoLockTime.FifteenMinutes -> getS(R.string.auto_lock_time_type__15_minutes)
        AutoLockTime.ThirtyMinutes -> getS(R.string.auto_lock_time_type__30_minutes)
        AutoLockTime.OneHour -> getS(R.string.auto_lock_time_type__1_hour)
        AutoLockTime.FourHours -> getS(R.string.auto_lock_time_type__4_hours)
        AutoLockTime.Never -> getS(R.string.auto_lock_time_type__never)
    }
