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
)
