/*
 * Wraps preview content in a white Box aligned to the top start; with no size modifier, the white
 * area matches the content's size.
 */
package com.zalvono.c2.composable.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun WhiteBackground(content: @Composable () -> Unit) {
    Box(modifier = Modifier.background(Color.White), contentAlignment = Alignment.TopStart) {
        content()
    }
}
