package com.zalvono.c2.password.core.ui.detail.action

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.theme.C2Theme

/**
 * Circular progress indicator for a TOTP code; the color changes once the progress drops to 0.2 or below.
 */
@Composable
fun TotpIndicatorAction(
    progress: Float,
) {
    // The boundary is exclusive, so exactly 0.2f already uses LC104; 0.21f still uses LC102.
    val progressColor = when {
        progress > 0.2f -> C2Theme.colors.LC102
        else -> C2Theme.colors.LC104
    }
    // The same progress value drives both the arc and the color choice, so they switch together.
    CircularProgressIndicator(
        progress = progress,
        modifier = Modifier.size(24.dp),
        color = progressColor,
        strokeWidth = 3.dp,
        backgroundColor = C2Theme.colors.AC103,
    )
}
