/*
 * Draws a painter as a Material Icon in a square of the given size, tinted by default with the
 * theme's LC6 color, and tags it through resourceId with a fixed key.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.resourceId

/**
 * Key prefix for resourceId, so every C2Icon gets the key "c2_icon_main".
 */
private const val ID = "c2_icon"

@Composable
fun C2Icon(
    icon: Painter,
    size: Dp = 24.dp,
    tint: Color = C2Theme.colors.LC6,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, followed by size and then the resourceId
    // tag.
    Icon(
        painter = icon,
        contentDescription = contentDescription,
        modifier = modifier
            .size(size)
            .resourceId("${ID}_main"),
        tint = tint,
    )
}
