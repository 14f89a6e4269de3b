/*
 * Draws a 28 dp circle holding the uppercased first character of the name, in white on a theme
 * color.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.theme.C2Theme

@Composable
fun Avatar(
    name: String
) {
    // An empty name makes firstOrNull return null, so the let block is skipped and no circle is
    // drawn at all.
    name.firstOrNull()?.let {
        // uppercase returns a String, so a character such as 'ß' becomes two letters, "SS".
        val firstChar = it.uppercase()
        Box(
            modifier = Modifier
                .size(28.dp)
                .clip(CircleShape)
                .background(color = C2Theme.colors.AC4),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = firstChar,
                color = Color.White,
                style = C2Theme.typography.LF7
            )
        }
    }
}
