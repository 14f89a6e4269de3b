/*
 * Copies the platform's Build constants into one value so device identity and OS version can
 * travel with debug data. Each default is read when an instance is created without that argument,
 * and passing a value overrides it.
 */
package com.zalvono.c2.password.feature.debug.model

import android.os.Build

/**
 * Four fields come from Build.VERSION: codename, incremental, release and sdkInt. All the others
 * come from Build itself.
 */
data class DeviceInfo(
    val board: String = Build.BOARD,
    val bootloader: String = Build.BOOTLOADER,
    val brand: String = Build.BRAND,
    val codename: String = Build.VERSION.CODENAME,
    val device: String = Build.DEVICE,
    val display: String = Build.DISPLAY,
    val fingerprint: String = Build.FINGERPRINT,
    val hardware: String = Build.HARDWARE,
    val host: String = Build.HOST,
    val id: String = Build.ID,
    val incremental: String = Build.VERSION.INCREMENTAL,
    val manufacturer: String = Build.MANUFACTURER,
    val model: String = Build.MODEL,
    val product: String = Build.PRODUCT,
    val release: String = Build.VERSION.RELEASE,
    val sdkInt: Int = Build.VERSION.SDK_INT,
    val tags: String = Build.TAGS,
    val type: String = Build.TYPE,
    val user: String = Build.USER,
)
