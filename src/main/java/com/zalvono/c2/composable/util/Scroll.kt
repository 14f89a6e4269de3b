/*
 * canScroll is false when content fits (maxValue 0) or is not yet measured (Int.MAX_VALUE).
 */
package com.zalvono.c2.composable.util

import androidx.compose.foundation.ScrollState

val ScrollState.canScroll get() = !(maxValue == 0 || maxValue == Int.MAX_VALUE)
