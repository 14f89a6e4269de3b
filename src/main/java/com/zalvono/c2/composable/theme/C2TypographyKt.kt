package com.zalvono.c2.composable.theme

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Falls back to the default C2Typography when no C2Theme is above.
 */
val LocalC2Typography = staticCompositionLocalOf { C2Typography() }
