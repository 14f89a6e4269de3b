/*
 * Wraps the Material floating action button with the theme's accent background and the add icon,
 * and passes clicks to `onClick`.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.resourceId

/**
 * Joined with "_main" to form the test id "c2_floating_action_button_main".
 */
private const val ID = "c2_floating_action_button"

@Composable
fun C2FloatingActionButton(
    onClick: () -> Unit,
    contentDescription: String
) {
    // The Icon picks up LC4 through the content color that FloatingActionButton provides.
    FloatingActionButton(
        onClick = onClick,
        modifier = Modifier.resourceId("${ID}_main"),
        backgroundColor = C2Theme.colors.AC4,
        contentColor = C2Theme.colors.LC4
    ) {
        Icon(
            painter = C2Theme.icons.add,
            contentDescription = contentDescription
        )
    }
}
