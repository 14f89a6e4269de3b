/*
 * Shows content in a full-screen dialog that fades in while animating the color held by the local
 * backdrop handler. On first composition a DisposableEffect sets showDialog, and both animations
 * move from their hidden values over 300 ms: the color from the handler's previous color to
 * backdropColor, and the content alpha from 0 to 1. Every recomposition writes the animated color
 * back to the handler, and disposal restores the color captured on entry. Taps outside the content
 * call onDismissRequest when dismissOnClickOutside is set.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.zalvono.c2.composable.internal.LocalBackdropHandler
import com.zalvono.c2.composable.util.onTap

private const val ANIMATION_DURATION = 300

@Composable
fun C2Dialog(
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    backdropColor: Color = Color.Transparent,
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit,
) {
    val backdropHandler = LocalBackdropHandler.current

    var showDialog by remember { mutableStateOf(false) }
    // Captured once, so it keeps the handler's color from before this dialog started overwriting
    // it; reading it on later recompositions would return the animated value instead.
    val emptyColor = remember { backdropHandler.backdropColor.value }
    val targetColor = if (showDialog) backdropColor else emptyColor
    val animatedColor by animateColorAsState(
        targetColor,
        animationSpec = tween(ANIMATION_DURATION),
        label = "backdrop_color",
    )
    // Written during composition on each animation frame, so anything reading the handler's color
    // follows the fade.
    backdropHandler.backdropColor.value = animatedColor
    val dialogAlpha by animateFloatAsState(
        targetValue = if (showDialog) 1.0f else 0.0f,
        animationSpec = tween(ANIMATION_DURATION),
        label = "dialog_alpha",
    )

    // Keyed on Unit so it runs once, after the first composition; starting with showDialog false
    // lets both animations begin from their hidden values rather than jump to the shown ones.
    DisposableEffect(Unit) {
        showDialog = true
        onDispose {
            // The restore is immediate and not animated.
            backdropHandler.backdropColor.value = emptyColor
        }
    }

    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        ),
    ) {
        // This box fills the whole window because usePlatformDefaultWidth is false, so its tap
        // handler covers everything outside the content.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .onTap { if (dismissOnClickOutside) onDismissRequest() },
            contentAlignment = Alignment.Center,
        ) {
            // The empty onTap is meant to intercept taps on the content so they do not trigger the
            // outer box's dismissal.
            Box(
                modifier = Modifier
                    .alpha(dialogAlpha)
                    .imePadding()
                    .onTap { /* intercept click and do nothing */ },
                contentAlignment = Alignment.TopStart,
            ) {
                content.invoke()
            }
        }
    }
}
