/*
 * Shows a painter as a Foundation Image in a square of the given size, 32 dp unless overridden,
 * with neither a tint nor a resourceId tag.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun C2Image(
    modifier: Modifier = Modifier,
    image: Painter,
    size: Dp = 32.dp,
    contentDescription: String? = null,
) {
    // The caller's modifier is applied before the size.
    Image(
        painter = image,
        contentDescription = contentDescription,
        modifier = modifier.size(size),
    )
}
