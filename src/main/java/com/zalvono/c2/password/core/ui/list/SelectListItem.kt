/*
 * Draws one selectable row of a list: the name on the left, a radio button pushed to the right
 * edge, and a divider underneath. The caller owns the selected state and receives taps through
 * onSelect; the item holds no state of its own.
 */
package com.zalvono.c2.password.core.ui.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.layout.C2Divider
import com.zalvono.c2.composable.layout.C2RadioButton
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.chainIf
import com.zalvono.c2.composable.util.resourceId

@Composable
fun SelectListItem(
    modifier: Modifier = Modifier,
    name: String,
    enabled: Boolean = true,
    selected: Boolean,
    onSelect: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = modifier
                .chainIf(enabled) { clickable { onSelect() } }
                .padding(horizontal = C2Theme.paddings.M5, vertical = 13.dp)
                .resourceId("nationality_list_item_${name}_$enabled"),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = name,
                color = C2Theme.colors.LC1.copy(alpha = if (enabled) 1.0f else 0.4f),
                style = C2Theme.typography.LF6
            )
            // The weighted spacer takes all leftover width, so the radio button sits at the right
            // edge whatever the name's length.
            Spacer(modifier = Modifier.weight(1.0f))
            // The radio button gets no click callback here; taps on the row go to onSelect.
            C2RadioButton(selected = selected, enabled = enabled)
        }
        // The divider sits outside the Row, so it is not part of the clickable area.
        C2Divider(horizontalPadding = C2Theme.paddings.M5)
    }
}
