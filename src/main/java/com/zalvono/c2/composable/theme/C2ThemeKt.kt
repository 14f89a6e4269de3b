/*
 * Sets up the theme for a subtree. It picks the dark or light palette and builds Material colors
 * from two of its entries. It provides every theme value as a composition local, then wraps the
 * content in MaterialTheme and the backdrop handler. Icons have no default, so callers must always
 * pass them.
 */
package com.zalvono.c2.composable.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.zalvono.c2.composable.internal.ProvideBackdropHandler

@Composable
fun C2Theme(
    darkColors: C2Colors = DarkC2Colors,
    lightColors: C2Colors = LightC2Colors,
    typography: C2Typography = C2Typography(),
    paddings: C2Paddings = C2Paddings(),
    icons: C2Icons,
    strings: C2Strings = C2Strings(),
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // darkTheme defaults to the system setting, so with no argument the palette follows the
    // device.
    val colors = when {
        darkTheme -> darkColors
        else -> lightColors
    }

    // Only primary and background are mapped, so other Material colors keep the library's stock
    // dark or light defaults.
    val materialColors = when {
        darkTheme -> darkColors(
            primary = colors.AC4,
            background = colors.LC15
        )
        else -> lightColors(
            primary = colors.AC4,
            background = colors.LC15
        )
    }

    // Provide everything
    CompositionLocalProvider(
        LocalC2Colors provides colors,
        LocalC2Typography provides typography,
        LocalC2Paddings provides paddings,
        LocalC2Icons provides icons,
        LocalC2Strings provides strings,
    ) {
        // Set Material Theme
        MaterialTheme(
            colors = materialColors,
        ) {
            // Content sits innermost, so it sees the handler and every value provided above.
            ProvideBackdropHandler {
                content()
            }
        }
    }
}
