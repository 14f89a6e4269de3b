package com.zalvono.c2.password.feature.debug.model

import android.app.ActivityManager
import android.content.Context

/**
 * Each value is in bytes, as ActivityManager.MemoryInfo reports memory. RamInfo(context) reads the
 * device's memory; the defaults are those of a MemoryInfo no ActivityManager has filled, zero.
 */
data class RamInfo(
    val total: Long = ActivityManager.MemoryInfo().totalMem,
    val available: Long = ActivityManager.MemoryInfo().availMem,
    val threshold: Long = ActivityManager.MemoryInfo().threshold,
) {
    constructor(context: Context) : this(
        ActivityManager.MemoryInfo().also { context.getSystemService(ActivityManager::class.java)!!.getMemoryInfo(it) }
    )

    private constructor(info: ActivityManager.MemoryInfo) : this(info.totalMem, info.availMem, info.threshold)
}
