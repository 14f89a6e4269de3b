/*
 * Horizontal spacers: each overload draws an empty Box whose only size constraint is a fixed
 * width, given as plain dp units or a Dp.
 */
package com.zalvono.c2.composable.util

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun Width(width: Int) {
    Box(modifier = Modifier.width(width.dp))
}

@Composable
fun Width(width: Dp) {
    Box(modifier = Modifier.width(width))
}
