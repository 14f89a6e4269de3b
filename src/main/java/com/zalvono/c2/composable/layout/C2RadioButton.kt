/*
 * Draws a Material radio button at a fixed 24dp, colored from the C2 theme, tagged with a resource
 * id that changes with selection.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.foundation.layout.size
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.resourceId

/**
 * Prefix of the resource id: with selected = true the id becomes "c2_radio_button_main_true".
 */
private const val ID = "c2_radio_button"

@Composable
fun C2RadioButton(
    onClick: (() -> Unit)? = null,
    selected: Boolean,
    enabled: Boolean = true,
) {
    RadioButton(
        selected = selected,
        onClick = onClick,
        modifier = Modifier
            .size(24.dp)
            .resourceId("${ID}_main_$selected"),
        enabled = enabled,
        colors = RadioButtonDefaults.colors(
            selectedColor = C2Theme.colors.AC4,
            unselectedColor = C2Theme.colors.LC9,
            disabledColor = C2Theme.colors.LC9.copy(alpha = 0.4f)
        )
    )
}
