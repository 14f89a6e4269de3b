/*
 * Wraps C2Icon in a Material IconButton so a painter becomes a clickable icon. The caller's
 * resourceId builds the button's tag key and, by default, becomes the content description.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.resourceId

/**
 * Key prefix; with resourceId "close" the button is tagged "c2_icon_button_main_close".
 */
private const val ID = "c2_icon_button"

/**
 * resourceId has no default, contentDescription falls back to it, and onClick defaults to a no-op.
 */
@Composable
fun C2IconButton(
    modifier: Modifier = Modifier,
    icon: Painter,
    size: Dp = 24.dp,
    tint: Color = C2Theme.colors.LC6,
    enabled: Boolean = true,
    resourceId: String,
    contentDescription: String? = resourceId,
    onClick: () -> Unit = {},
) {
    IconButton(
        onClick = onClick,
        modifier = modifier
            .size(size)
            .resourceId("${ID}_main_$resourceId"),
        enabled = enabled
    ) {
        // The inner icon gets the button's size and tint.
        C2Icon(
            icon = icon,
            contentDescription = contentDescription,
            size = size,
            tint = tint,
        )
    }
}
