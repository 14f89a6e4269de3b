/*
 * Draws a horizontal divider of the given color and thickness, 1 dp in the theme's LC9 color by
 * default, and tags it with a resource id.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.resourceId

/**
 * Combined with the suffix below, this gives the id "c2_divider_main".
 */
private const val ID = "c2_divider"

/**
 * The background comes after the padding, so only the inset area is colored: on a 360 dp wide row,
 * 16 dp padding paints 328 dp.
 */
@Composable
fun C2Divider(
    modifier: Modifier = Modifier,
    color: Color = C2Theme.colors.LC9,
    height: Dp = 1.dp,
    horizontalPadding: Dp = 0.dp,
) = Box(
    modifier
        .height(height = height)
        .fillMaxWidth()
        .padding(horizontal = horizontalPadding)
        .background(color = color)
        .resourceId("${ID}_main"),
)
