package com.zalvono.c2.composable.theme

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Falls back to the default C2Paddings when no C2Theme is above.
 */
val LocalC2Paddings = staticCompositionLocalOf { C2Paddings() }
