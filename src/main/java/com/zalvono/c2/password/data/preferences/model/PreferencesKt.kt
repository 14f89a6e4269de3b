@file:JvmName("PreferencesKt")

package com.zalvono.c2.password.data.preferences.model

import kotlin.time.Duration

/**
 * Compare AutoLockTime, note that a missing duration counts as the biggest value
 */
operator fun AutoLockTime?.compareTo(other: AutoLockTime?): Int =
    (this?.duration ?: Duration.INFINITE).compareTo(other?.duration ?: Duration.INFINITE)
