package com.zalvono.c2.composable.util

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * This is an empty box used only as vertical spacing of the given height, the counterpart of Width.
 */
@Composable
fun Height(height: Int) {
    Box(modifier = Modifier.height(height.dp))
}

@Composable
fun Height(height: Dp) {
    Box(modifier = Modifier.height(height))
}
