/*
 * Renders a dialog action as a text button wrapped in RemoveButtonPadding, with its content tinted
 * by the given color and its label shown in uppercase.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.RemoveButtonPadding
import com.zalvono.c2.composable.util.resourceId

/**
 * Prefix for the resource id: a resourceId of "ok" gives "c2_dialog_button_main_ok".
 */
private const val ID = "c2_dialog_button"

@Composable
fun C2DialogButton(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = C2Theme.colors.AC105,
    resourceId: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    RemoveButtonPadding {
        TextButton(
            onClick = onClick,
            modifier = modifier.resourceId("${ID}_main_$resourceId"),
            enabled = enabled,
            colors = ButtonDefaults.textButtonColors(
                contentColor = color
            )
        ) {
            Text(
                text = text.uppercase(),
                style = C2Theme.typography.LF7
            )
        }
    }
}
