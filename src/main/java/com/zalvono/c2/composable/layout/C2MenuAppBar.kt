/*
 * Renders an app bar whose title row, when tapped, opens a dropdown of menu options. One
 * remembered flag, expanded, links the pieces: clicking the row sets it true, and the menu's
 * dismiss callback sets it false. The navigation icon, actions and overflow options go straight to
 * C2BaseAppBar, which hosts the row as its content.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Width
import com.zalvono.c2.composable.util.resourceId

/**
 * App bar with selectable menu
 */
@Composable
fun C2MenuAppBar(
    navigationIcon: (@Composable () -> Unit)? = null,
    selectedTitle: String,
    menu: List<C2MenuOption>,
    actions: List<C2AppBarAction>? = null,
    overflowMenu: List<C2MenuOption>? = null,
) {
    // Starts false, so the menu is closed on first composition; remember keeps the value across
    // recompositions.
    var expanded by remember { mutableStateOf(false) }

    C2BaseAppBar(
        leading = navigationIcon,
        actions = actions,
        options = overflowMenu
    ) {
        // Clip comes before clickable so the ripple stays within the rounded corners; padding
        // after clickable puts the padded area inside the touch target.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .clickable { expanded = true }
                .padding(C2Theme.paddings.m3)
                .resourceId("c2_menu_app_bar"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // One line with an ellipsis keeps a long title from pushing the dropdown icon off the
            // row.
            Text(
                modifier = Modifier.resourceId("c2_menu_app_bar_title"),
                text = selectedTitle,
                color = C2Theme.colors.lC1,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = C2Theme.typography.lF3,
            )
            Width(8.dp)
            C2Icon(icon = C2Theme.icons.dropdownMenu, size = 16.dp)
            // Declared inside the row; it shows only while expanded is true, and its dismiss
            // callback closes it.
            C2Menu(
                expanded = expanded,
                offset = DpOffset(x = (-8).dp, y = 8.dp),
                onDismissRequest = { expanded = false },
                options = menu
            )
        }
    }
}
