package com.zalvono.c2.composable.layout

import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.resourceId

private const val ID = "c2_switch"

/**
 * An on/off switch in the accent color; the tag ends with the state, e.g. "c2_switch_main_x_true".
 */
@Composable
fun C2Switch(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean = true,
    resourceId: String,
) {
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier.resourceId("${ID}_main_${resourceId}_$checked"),
        enabled = enabled,
        colors = SwitchDefaults.colors(
            checkedThumbColor = C2Theme.colors.AC4,
            checkedTrackColor = C2Theme.colors.AC4,
            uncheckedThumbColor = C2Theme.colors.LC4,
            uncheckedTrackColor = C2Theme.colors.LC7,
        ),
    )
}
