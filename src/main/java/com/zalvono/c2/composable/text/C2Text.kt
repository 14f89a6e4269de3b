package com.zalvono.c2.composable.text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.zalvono.c2.composable.theme.C2Theme

/**
 * Body text in the theme's LF8 style and LC1 color.
 */
@Composable
fun C2Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = C2Theme.colors.LC1,
    style: TextStyle = C2Theme.typography.LF8,
    textAlign: TextAlign? = null,
) {
    Text(text = text, modifier = modifier, color = color, style = style, textAlign = textAlign)
}
