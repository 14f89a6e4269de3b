package com.zalvono.c2.password.feature.debug.model

import android.app.ActivityManager

/**
 * Each value is in bytes, as ActivityManager.MemoryInfo reports memory.
 */
data class RamInfo(
    val total: Long = ActivityManager.MemoryInfo().totalMem,
    val available: Long = ActivityManager.MemoryInfo().availMem,
    val threshold: Long = ActivityManager.MemoryInfo().threshold,
)
