/*
 * Draws a white check-mark icon, described to accessibility services as "selected", for use as
 * animated-visibility content.
 */
package com.zalvono.c2.password.feature.tagedit.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The AnimatedVisibilityScope receiver lets this lambda be passed directly as AnimatedVisibility
 * content, though the body never uses that scope.
 */
internal val selectedIconLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    Icon(
        imageVector = Icons.Default.Done,
        contentDescription = "selected",
        tint = Color.White,
    )
}
