/*
 * Lays out an action screen inside C2Scaffold: a content area on top, then a primary button, then
 * an optional secondary text button and a version footer. While isLoading is true, the back
 * callback is withheld and every app bar action is disabled. Keyboard state from
 * rememberKeyboardState drives the hiding of the secondary action and the footer.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.internal.C2ThemeDefaults
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.rememberKeyboardState
import com.zalvono.c2.composable.util.resourceId

/**
 * The enabled flag only affects the primary button. isLoading affects the primary button, the back
 * callback and the app bar actions.
 */
@Composable
fun C2ActionScaffold(
    modifier: Modifier = Modifier,
    title: String,
    action: C2Action,
    secondaryAction: C2Action? = null,
    secondaryActionColor: Color = C2Theme.colors.LC2,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    onBack: (() -> Unit)? = null,
    appBarActions: List<C2AppBarAction>? = null,
    snackbarState: SnackbarHostState? = null,
    content: @Composable () -> Unit
) {
    // Reading through the delegate subscribes this composable, so opening or closing the keyboard
    // recomposes it.
    val isKeyboardOpen by rememberKeyboardState()
    // The background is applied before the insets padding, so the color also fills the area behind
    // the system bars and keyboard. App bar actions are copied with enabled ANDed against
    // !isLoading. For example, an enabled action becomes disabled while loading, and an already
    // disabled action stays disabled either way.
    C2Scaffold(
        modifier = modifier
            .background(color = C2Theme.colors.AC102)
            .safeDrawingPadding()
            .imePadding(),
        title = title,
        backgroundColor = C2Theme.colors.AC102,
        actions = appBarActions?.map { it.copy(enabled = it.enabled && !isLoading) },
        onBack = if (isLoading) null else onBack,
        snackbarHostState = snackbarState
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Weight gives the content whatever height the fixed items below leave over, which
            // keeps the button and footer at the bottom.
            Box(modifier = Modifier.weight(1f)) {
                content()
            }

            Height(C2Theme.paddings.M4)

            // The action's resourceId is forwarded to C2Button unchanged.
            C2Button(
                text = action.text,
                resourceId = action.resourceId,
                onClick = action.onAction,
                enabled = enabled,
                loading = isLoading
            )

            // The secondary action and the footer are hidden while the keyboard is open.
            secondaryAction?.let {
                // If secondaryAction is null, nothing is composed here whatever the keyboard
                // state. Otherwise it animates in and out instead of jumping.
                AnimatedVisibility(visible = !isKeyboardOpen) {
                    TextButton(
                        onClick = it.onAction,
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .fillMaxWidth()
                            .resourceId(it.resourceId),
                        colors = ButtonDefaults.textButtonColors(
                            backgroundColor = Color.Transparent,
                            contentColor = secondaryActionColor
                        )
                    ) {
                        Text(
                            modifier = Modifier.padding(vertical = 6.dp),
                            text = it.text,
                            style = C2Theme.typography.LF8
                        )
                    }
                }
            }
            // The footer's visibility does not depend on whether a secondary action exists.
            AnimatedVisibility(visible = !isKeyboardOpen) {
                C2Version()
            }
        }
    }
}

@PreviewLightDark
@Composable
private fun C2ActionScaffoldPreview() {
    C2ThemeDefaults {
        // The preview supplies both actions, so the secondary button is rendered.
        C2ActionScaffold(
            title = "Title",
            action = C2Action("Next", {}),
            secondaryAction = C2Action("Restart", {}),
            content = {}
        )
    }
}
