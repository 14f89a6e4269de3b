/*
 * Draws a row of three equal-width, thin, rounded bars that show a password strength. The strength
 * picks a theme color, and that color animates linearly over 300 ms whenever the strength changes.
 * Bars that come before the strength's index in PasswordStrength.entries take the animated color,
 * and the remaining bars keep AC103. IndicatorBar draws each single bar.
 */
package com.zalvono.c2.password.core.ui.strength

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.password.core.common.PasswordStrength

@Composable
fun PasswordStrengthIndicator(
    modifier: Modifier = Modifier,
    strength: PasswordStrength,
) {
    // The when lists every PasswordStrength case with no else branch, so adding a new strength
    // means adding a matching color here.
    val targetFillColor = when (strength) {
        PasswordStrength.None -> C2Theme.colors.AC103
        PasswordStrength.Weak -> C2Theme.colors.LC104
        PasswordStrength.Medium -> C2Theme.colors.LC105
        PasswordStrength.Strong -> C2Theme.colors.AC4
    }
    // Animate the color of the active indicator bars
    val animatedFillColor by animateColorAsState(
        targetValue = targetFillColor,
        animationSpec = tween(
            durationMillis = 300,
            easing = LinearEasing
        ),
        label = "animatedFillColor"
    )

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Number of bars to fill: the strength's position among all strengths
        val activeBars = PasswordStrength.entries.indexOf(strength)
        // The bar count is fixed at three, so an index of 3 or more fills every bar and an index
        // of 0 fills none.
        val strengthLevel = 3
        for (i in 0 until strengthLevel) {
            // Example: a strength at index 2 colors bars 0 and 1 with the animated color, while
            // bar 2 keeps AC103.
            val isPartOfActiveSegment = i < activeBars
            IndicatorBar(
                modifier = Modifier.weight(1f),
                color = if (isPartOfActiveSegment) animatedFillColor else C2Theme.colors.AC103
            )
        }
    }
}

@Composable
private fun IndicatorBar(modifier: Modifier = Modifier, color: Color) {
    Box(
        modifier = modifier
            .height(3.dp)
            .clip(CircleShape)
            .background(color)
    )
}
