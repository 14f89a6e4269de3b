/*
 * Draws a pill-shaped button with a one-pixel-wide theme-coloured outline around a single line of
 * themed text, and calls onClick when tapped. The caller's modifier is extended rather than
 * replaced, so caller sizing and placement apply first.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.resourceId

/**
 * Prefix for the tag built below: resourceId "login" yields "c2_outlined_button_login_main".
 */
private const val ID = "c2_outlined_button"

@Composable
fun C2OutlinedButton(
    modifier: Modifier = Modifier,
    text: String,
    resourceId: String,
    onClick: () -> Unit
) {
    // Modifier order matters: clip comes before clickable so the press ripple stays inside the
    // circle shape, and padding comes after clickable so the padded area also responds to taps.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .clip(CircleShape)
            .border(1.dp, C2Theme.colors.LC9, CircleShape)
            .clickable(onClick = onClick)
            .padding(horizontal = C2Theme.paddings.M5, vertical = C2Theme.paddings.M3)
            .resourceId("${ID}_${resourceId}_main")
    ) {
        Text(text, color = C2Theme.colors.LC1, style = C2Theme.typography.LF7)
    }
}
