/*
 * Shows the localized label for a password strength in the LF7 text style and tags it with the
 * resource id password_strength_indicator_text. The text color animates linearly over 300 ms
 * toward the color chosen for that strength.
 */
package com.zalvono.c2.password.core.ui.strength

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.common.PasswordStrength
import com.zalvono.c2.password.core.ui.R

@Composable
fun PasswordStrengthText(
    modifier: Modifier = Modifier,
    strength: PasswordStrength
) {
    // None maps to an empty label with AC103, so the Text is still composed but shows nothing.
    // Strong uses AC105 here.
    val (strengthText, targetColor) = when (strength) {
        PasswordStrength.None -> Pair("", C2Theme.colors.AC103)
        PasswordStrength.Weak -> Pair(getS(R.string.strength__weak), C2Theme.colors.LC104)
        PasswordStrength.Medium -> Pair(getS(R.string.strength__medium), C2Theme.colors.LC105)
        PasswordStrength.Strong -> Pair(getS(R.string.strength__strong), C2Theme.colors.AC105)
    }

    val animatedTextColor by animateColorAsState(
        targetValue = targetColor,
        animationSpec = tween(
            durationMillis = 300,
            easing = LinearEasing
        ),
        label = "animatedTextColor"
    )

    // Only the color animates, so the label text changes at once when the strength changes.
    Text(
        modifier = modifier.resourceId("password_strength_indicator_text"),
        text = strengthText,
        color = animatedTextColor,
        style = C2Theme.typography.LF7
    )
}
