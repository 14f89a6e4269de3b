/*
 * Defines the strings local, which throws if read with nothing provided.
 */
package com.zalvono.c2.composable.theme

import androidx.compose.runtime.staticCompositionLocalOf

internal val LocalC2Strings = staticCompositionLocalOf<C2Strings> {
    error("No C2Strings provided")
}
