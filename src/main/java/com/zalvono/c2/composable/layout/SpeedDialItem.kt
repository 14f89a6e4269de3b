/*
 * Holds one speed-dial entry: icon, optional label, generic value, size and rounding; resourceId
 * defaults to label.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class SpeedDialItem<T>(
    val icon: Painter,
    val label: String? = null,
    val value: T,
    val resourceId: String? = label,
    val size: Dp = 40.dp,
    val rounded: Boolean = true
)
