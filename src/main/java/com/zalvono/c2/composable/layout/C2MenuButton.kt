package com.zalvono.c2.composable.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.DpOffset
import com.zalvono.c2.composable.theme.C2Theme

/**
 * MenuButton
 *
 * @param options list of MenuOption
 * @param icon painter of the menu icon button, defaults to C2Theme.icons.menu
 */
@Composable
fun C2MenuButton(
    options: List<C2MenuOption>,
    icon: Painter = C2Theme.icons.menu,
) {
    val menu = rememberMenuState()
    C2MenuAnchor(state = menu, options = options, offset = DpOffset.Zero) {
        // The button only calls show on the shared menu state; C2MenuAnchor uses that state to
        // display the options.
        C2IconButton(icon = icon, contentDescription = "More", resourceId = "more", onClick = menu::show)
    }
}
