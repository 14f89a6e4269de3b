/*
 * Renders one settings row with a primary text line, an optional secondary line and, when both a
 * checked state and its handler are given, a trailing switch. The same condition decides what a
 * click on the row does: with a switch it toggles the switch and onClick is ignored, otherwise
 * onClick is passed through.
 */
package com.zalvono.c2.password.core.ui.list

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.layout.C2BaseListItem
import com.zalvono.c2.composable.layout.C2Switch
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.enabled

/**
 * Settings list item with an optional switch
 *
 *     - Text
 *     - Secondary text
 *     - Enabled
 *     - Checked
 *     - OnCheckedChange
 *     - OnClick
 *     - resourceId
 */
@Composable
fun SettingsListItem(
    text: String,
    secondaryText: String? = null,
    enabled: Boolean = true,
    checked: Boolean? = null,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    resourceId: String,
    onClick: (() -> Unit)? = null,
    height: Dp = 0.dp,
) {
    val itemModifier = Modifier.enabled(enabled)

    // Key: resourceId + enabled
    val key = "${resourceId}_${enabled}"

    // A switch is shown only when both the state and its handler are given
    val overlineContent: @Composable (() -> Unit)? = if (checked != null && onCheckedChange != null) {
        {
            // The non-null assertions hold because the enclosing condition already checked both
            // values.
            C2Switch(checked = checked!!, onCheckedChange = onCheckedChange!!, enabled = enabled, resourceId = resourceId)
        }
    } else {
        null
    }

    // A row with a switch is clickable as a toggle, so checked = true makes a click call
    // onCheckedChange(false).
    val clickAction: (() -> Unit)? = if (checked != null && onCheckedChange != null) {
        // Keyed on both inputs so the remembered lambda never captures a stale checked value.
        remember(checked, onCheckedChange) { { onCheckedChange!!(!checked!!) } }
    } else {
        // Without a switch, onClick is passed on as given, including null.
        onClick
    }

    // With the default height of 0.dp the minimum height adds no constraint, and a disabled row
    // with resourceId "x" gets the key "x_false".
    C2BaseListItem(
        modifier = itemModifier.heightIn(min = height),
        resourceId = key, onClick = clickAction,
        trailing = overlineContent,
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = text,
                    color = C2Theme.colors.lC1,
                    style = C2Theme.typography.lF6
                )

                // When secondaryText is null, neither the spacer nor the second line is emitted.
                secondaryText?.let {
                    Height(C2Theme.paddings.m1)
                    Text(
                        text = it,
                        color = C2Theme.colors.lC2,
                        style = C2Theme.typography.lF8
                    )
                }
            }
        }
    )
}
