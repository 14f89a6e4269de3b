/*
 * Draws a section heading as a styled text label, spaced with theme paddings and colored AC101
 * unless the caller passes another color.
 */
package com.zalvono.c2.password.core.ui.list

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zalvono.c2.composable.theme.C2Theme

@Composable
fun Header(text: String, color: Color = C2Theme.colors.AC101) {
    // The two padding calls add up: M5 on both sides, M6 above and M3 below.
    Text(
        text = text, modifier = Modifier
            .padding(horizontal = C2Theme.paddings.M5)
            .padding(
                top = C2Theme.paddings.M6,
                bottom = C2Theme.paddings.M3
            ), color = color, style = C2Theme.typography.LF7
    )
}
