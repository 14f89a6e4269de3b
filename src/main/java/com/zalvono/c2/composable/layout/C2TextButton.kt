package com.zalvono.c2.composable.layout

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.resourceId

private const val ID = "c2_text_button"

/**
 * A text-only button, as used for text actions in app bars. contentDescription defaults to the
 * text.
 */
@Composable
fun C2TextButton(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = C2Theme.colors.AC4,
    enabled: Boolean = true,
    resourceId: String,
    contentDescription: String = text,
    onClick: () -> Unit,
) {
    TextButton(
        onClick = onClick,
        modifier = modifier
            .semantics { this.contentDescription = contentDescription }
            .resourceId("${ID}_main_$resourceId"),
        enabled = enabled,
        colors = ButtonDefaults.textButtonColors(contentColor = color),
    ) {
        Text(text = text, style = C2Theme.typography.LF7)
    }
}
