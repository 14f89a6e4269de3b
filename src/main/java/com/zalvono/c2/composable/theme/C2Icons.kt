/*
 * Holds one painter per icon role, so a theme can hand screens a single shared icon set.
 */
package com.zalvono.c2.composable.theme

import androidx.compose.ui.graphics.painter.Painter

data class C2Icons(
    val add: Painter,
    val back: Painter,
    val clear: Painter,
    val dropdownField: Painter,
    val dropdownMenu: Painter,
    val dropdownMenuItemSelected: Painter,
    val hide: Painter,
    val menu: Painter,
    val reveal: Painter,
    val search: Painter,
)
