package com.zalvono.c2.composable.internal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The BackdropHandler holds the color of the backdrop layer drawn by [ProvideBackdropHandler].
 *
 * @see LocalBackdropHandler
 */
class BackdropHandler(initialColor: Color) {
    /**
     * Change the color by writing to .value: ProvideBackdropHandler reads this state object, so
     * writes to it trigger a repaint.
     */
    var backdropColor: MutableState<Color> = mutableStateOf(initialColor)
}

/**
 * The CompositionLocal that provides a BackdropHandler.
 * Components can access this to change the backdrop color.
 */
val LocalBackdropHandler: ProvidableCompositionLocal<BackdropHandler> =
    staticCompositionLocalOf { throw IllegalStateException("No BackdropHandler provided") }


/**
 * Renders the content with a full-size backdrop layer on top of it, whose color
 * can be changed by the content through [LocalBackdropHandler].
 */
@Composable
fun ProvideBackdropHandler(content: @Composable () -> Unit) {
    // Reading LocalBackdropHandler outside this provider throws IllegalStateException. Transparent
    // start keeps the content fully visible until a color is set.
    CompositionLocalProvider(LocalBackdropHandler provides remember { BackdropHandler(Color.Transparent) }) {
        // Delegated read subscribes this scope, so a new backdropColor value recomposes and
        // repaints the layer.
        val backdropColor by LocalBackdropHandler.current.backdropColor
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            content()
            // Declared after content so it draws over it, covering the whole area.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(backdropColor)
            )
        }
    }
}
