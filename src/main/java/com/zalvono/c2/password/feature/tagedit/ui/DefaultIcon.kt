/*
 * Gives the tag editor's colour picker its check image, its tint and a wrapper that draws an icon.
 * DefaultIcons.Check and white800 are the kinds of values DefaultIcon takes as its image and tint,
 * and the caller's modifier sets size and placement.
 */
package com.zalvono.c2.password.feature.tagedit.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The Material default icons the colour picker draws over a colour block.
 */
internal object DefaultIcons {
    /**
     * A getter, so every read returns Icons.Default.Check from the Material icon set rather than a
     * field stored in this object.
     */
    val Check: ImageVector get() = Icons.Default.Check
}

/**
 * The check's colour: plain white, readable on every tag colour.
 */
internal val white800: Color = Color.White

/**
 * A decorative icon (no content description), tinted with the given colour.
 */
@Composable
internal fun DefaultIcon(imageVector: ImageVector, modifier: Modifier, tint: Color) {
    // Every parameter is required, so each call site must pass its own modifier and tint.
    Icon(imageVector = imageVector, contentDescription = null, modifier = modifier, tint = tint)
}
