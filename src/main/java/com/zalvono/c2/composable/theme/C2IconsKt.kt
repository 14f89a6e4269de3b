/*
 * Shares the icon set down the tree; reading it without a provider throws.
 */
@file:JvmName("C2IconsKt")

package com.zalvono.c2.composable.theme

import androidx.compose.runtime.staticCompositionLocalOf

val LocalC2Icons = staticCompositionLocalOf<C2Icons> {
    error("No C2IconConfig provided")
}
