package com.zalvono.c2.composable.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Steps rise from 2dp to 48dp, unevenly. copy() can override one step, e.g. copy(M5 = 14.dp).
 */
data class C2Paddings(
    val M1: Dp = 2.dp,
    val M2: Dp = 4.dp,
    val M3: Dp = 8.dp,
    val M4: Dp = 12.dp,
    val M5: Dp = 16.dp,
    val M6: Dp = 20.dp,
    val M7: Dp = 24.dp,
    val M8: Dp = 36.dp,
    val M9: Dp = 40.dp,
    val M10: Dp = 48.dp
) {
    // Other spellings under which screens read these members (a lower-case first letter, or a
    // compiled-getter suffix such as _0d7). Each reads the member of the same name.
    @get:JvmName("get_m1") val m1 get() = M1
    @get:JvmName("get_m2") val m2 get() = M2
    @get:JvmName("get_m3") val m3 get() = M3
    @get:JvmName("get_m4") val m4 get() = M4
    @get:JvmName("get_m5") val m5 get() = M5
    @get:JvmName("get_m6") val m6 get() = M6
    @get:JvmName("get_m7") val m7 get() = M7
    @get:JvmName("get_m8") val m8 get() = M8
    @get:JvmName("get_m9") val m9 get() = M9
    @get:JvmName("get_m10") val m10 get() = M10
    @get:JvmName("get_m7_D9Ej5fM") val m7_D9Ej5fM get() = M7
    @get:JvmName("get_m9_D9Ej5fM") val m9_D9Ej5fM get() = M9
}
