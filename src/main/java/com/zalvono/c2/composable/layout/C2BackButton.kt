/*
 * Shows a back-arrow icon button with id "back" and description "Back", passing taps to the
 * caller's onClick.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.theme.C2Theme

@Composable
fun C2BackButton(
    onClick: () -> Unit,
) {
    C2IconButton(
        icon = C2Theme.icons.back,
        resourceId = "back",
        contentDescription = "Back",
        onClick = onClick,
    )
}
